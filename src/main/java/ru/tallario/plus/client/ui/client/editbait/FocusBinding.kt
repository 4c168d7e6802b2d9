/*
 * Data-binding adapter for the "focused" attribute: true focuses the view and shows the keyboard,
 * and false clears focus and hides it, so one bound flag drives both.
 */
package ru.tallario.plus.client.ui.client.editbait

import android.view.View
import androidx.databinding.BindingAdapter
import ru.tallario.plus.client.utils.Helper

object FocusBinding {
    @JvmStatic
    @BindingAdapter("focused")
    fun setFocus(view: View, focus: Boolean) {
        if (focus) {
            view.requestFocus()
            Helper.showKeyboard(view.context, view)
        } else {
            view.clearFocus()
            Helper.hideKeyboard(view)
        }
    }
}
