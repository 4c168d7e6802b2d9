/*
 * Maps index i to minValue + i over maxValue - minValue + 1 items and gives each item as text.
 * WheelView.setViewAdapter reads the count and every text once. The context argument is not
 * stored.
 */
package ru.tallario.plus.client.ui.common.widget.wheel.adapters;

import android.content.Context;

import java.util.Locale;

/**
 * Items of a WheelView: the numbers from minValue to maxValue, two digits each.
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * The layout of one item; 0 keeps the wheel's own.
     */
    public int getItemResource() {
        return 0;
    }

    public int getItemCount() {
        return maxValue - minValue + 1;
    }

    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemCount()) {
            return formatValue(getValue(index));
        }
        // Null outside the range; WheelView shows such an item as an empty string.
        return null;
    }

    public int getValue(int index) {
        return minValue + index;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    protected String formatValue(int value) {
        // At least two digits, padded with a leading zero: 5 gives "05", 12 stays "12", 100 stays
        // "100", and -5 gives "-5".
        return String.format(Locale.getDefault(), "%02d", value);
    }
}
