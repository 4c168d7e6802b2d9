/*
 * Builds on NumberPicker. setViewAdapter copies the adapter's texts into displayed values over the
 * indices 0 to count-1. Both a user scroll and setCurrentItem notify the registered listeners with
 * the old and new index.
 */
package ru.tallario.plus.client.ui.common.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import ru.tallario.plus.client.ui.common.widget.wheel.adapters.NumericWheelAdapter;

/**
 * A wheel that scrolls through the items of a NumericWheelAdapter; the current item is the
 * index of the item shown in the middle.
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> listeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldValue, newValue) -> {
            // Iterates over a copy, so a listener can add listeners while being notified.
            for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
                listener.onChanged(this, oldValue, newValue);
            }
        });
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        int count = adapter.getItemCount();
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence text = adapter.getItemText(i);
            items[i] = text == null ? "" : text.toString();
        }
        // Clearing the old texts first keeps NumberPicker from indexing the previous, possibly
        // shorter, array while the range changes.
        setDisplayedValues(null);
        setMinValue(0);
        // Example: 24 items give the range 0..23. Math.max keeps the max at 0 when count is 0.
        setMaxValue(Math.max(count - 1, 0));
        setDisplayedValues(items);
        setWrapSelectorWheel(false);
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        int old = getValue();
        setValue(index);
        // NumberPicker.setValue does not fire its own listener, so listeners are notified here. An
        // index clamped to the range, or the same index, fires nothing: with 24 items,
        // setCurrentItem(30) lands on 23.
        if (old != getValue()) {
            for (OnWheelChangedListener listener : new ArrayList<>(listeners)) {
                listener.onChanged(this, old, getValue());
            }
        }
    }
}
