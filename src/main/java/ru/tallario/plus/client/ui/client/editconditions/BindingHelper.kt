/*
 * Binding adapter for "optionIcon" that maps an option's numeric code to a drawable through
 * OptionIconFix.iconRes and sets it on the image view.
 */
package ru.tallario.plus.client.ui.client.editconditions

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter

object BindingHelper {
    @JvmStatic
    @BindingAdapter(value = ["optionIcon"])
    fun setOptionIcon(view: AppCompatImageView, icon: Int) {
        view.setImageResource(OptionIconFix.iconRes(icon))
    }
}
