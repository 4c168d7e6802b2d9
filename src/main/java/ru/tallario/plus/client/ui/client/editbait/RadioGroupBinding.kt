/*
 * Binding adapters that fill a RadioGroup with one button per number and bind its checked button
 * in both directions. Each button's id is the number itself, so the checked id is the selected
 * value and can be read or set directly.
 */
package ru.tallario.plus.client.ui.client.editbait

import android.view.ContextThemeWrapper
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import org.taxi42.client.R

object RadioGroupBinding {
    @JvmStatic
    @BindingAdapter("entries")
    fun populateRadioButtons(view: RadioGroup, entries: List<Number>) {
        for (entry in entries) {
            val value = entry.toInt()
            val themedContext = ContextThemeWrapper(view.context, R.style.BaitRadioButton)
            val radioButton = AppCompatRadioButton(themedContext)
            // For example, entry 30 becomes a button with id 30 and text "30".
            radioButton.id = value
            radioButton.text = value.toString()
            view.addView(radioButton)
        }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "checked", event = "checkedAttrChanged")
    fun getCheckedValue(view: RadioGroup): Int {
        return view.checkedRadioButtonId
    }

    @JvmStatic
    @BindingAdapter("checkedAttrChanged")
    fun setCheckedListener(view: RadioGroup, attrChange: InverseBindingListener) {
        view.setOnCheckedChangeListener { _, _ -> attrChange.onChange() }
    }

    @JvmStatic
    @BindingAdapter("checked")
    fun setCheckedValue(view: RadioGroup, value: Int) {
        // Checking only when the id differs keeps a model-originated value from firing the
        // listener and looping back through the inverse binding.
        if (view.checkedRadioButtonId != value) {
            view.check(value)
        }
    }
}
