/*
 * Minute wheel that starts at the minimum rounded up to a multiple of step. It counts up in step
 * increments to a fixed upper value of 55.
 */
package ru.tallario.plus.client.ui.client.edittime;

import android.content.Context;

import ru.tallario.plus.client.ui.common.widget.wheel.adapters.NumericWheelAdapter;

public class MinuteAdapter extends NumericWheelAdapter {

	private final int step;

	MinuteAdapter(Context context, int minimumMinutes, int step) {
		super(context, roundUpToStep(minimumMinutes, step), 55);
		this.step = step;
	}

	private static int roundUpToStep(double val, int step) {
		// Dividing as a double keeps the fraction, so minimum 7 with step 5 gives ceil(1.4)*5 =
		// 10.
		return (int) Math.ceil(val / step) * step;
	}

	@Override
	public int getItemCount() {
		// With minimum 10, maximum 55 and step 5 this gives 45/5+1 = 10 items.
		return (getMaxValue() - getMinValue()) / step + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		int value = getValue(index);
		return formatValue(value);
	}

	@Override
	public int getValue(int index) {
		return getMinValue() + index * step;
	}

	int indexOfValue(int value) {
		// Rounds the value up first, and values at or below the minimum map to index 0. With
		// minimum 10 and step 5, value 23 rounds to 25, giving index (25-10)/5 = 3.
		value = roundUpToStep(value, step);
		if (value <= getMinValue()) return 0;
		return (value - getMinValue()) / step;
	}
}
