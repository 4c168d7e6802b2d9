package ru.tallario.plus.client.ui.client.editaddress

import android.view.View
import android.widget.EditText
import ru.tallario.plus.client.utils.Helper

object BindingHelper {

    // Focuses the field tagged with the given number, or hides the keyboard when there is none.
    @JvmStatic
    fun focusFieldByTag(parent: View, integer: Int?) {
        if (integer != null) {
            // Tags are matched as strings, so the number is looked up by its text form.
            val editText = parent.findViewWithTag<EditText>(integer.toString())
            // If no field matches, focus and the keyboard are left unchanged.
            if (editText != null) {
                editText.requestFocus()
                Helper.showKeyboard(parent.context, editText)
                Helper.moveCursorToEnd(editText)
            }
        } else {
            Helper.hideKeyboard(parent)
        }
    }
}
