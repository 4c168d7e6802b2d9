/*
 * Binding adapters that let a layout give a WheelView its adapter and bind its selected position
 * two-way through android:value. setValue pushes the view model's value into the wheel, and each
 * wheel change notifies data binding, which reads the position back with getValue.
 */
package ru.tallario.plus.client.ui.client.edittime

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

import ru.tallario.plus.client.ui.common.widget.wheel.OnWheelChangedListener
import ru.tallario.plus.client.ui.common.widget.wheel.WheelView
import ru.tallario.plus.client.ui.common.widget.wheel.adapters.NumericWheelAdapter

object WheelBinding {

    @JvmStatic
    @BindingAdapter("android:adapter")
    fun setAdapter(view: WheelView, adapter: NumericWheelAdapter) {
        view.setViewAdapter(adapter)
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "android:value")
    fun getValue(view: WheelView): Int {
        return view.currentItem
    }

    @JvmStatic
    @BindingAdapter("android:valueAttrChanged")
    fun bindValueListener(view: WheelView, listener: InverseBindingListener) {
        view.addChangedListener(object : OnWheelChangedListener {
            override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
                listener.onChange()
            }
        })
    }

    @JvmStatic
    @BindingAdapter("android:value")
    fun setValue(view: WheelView, value: Int) {
        // Skips the write when the wheel already shows this position, so a value echoed back from
        // the view model after the user scrolled does not reset the wheel.
        if (view.currentItem != value) {
            view.currentItem = value
        }
    }
}
