/*
 * Wheel adapter that turns day offsets from today into labels. Index 0 shows a fixed label rather
 * than a date. Later indexes show weekday, day and month for today plus that many days, using the
 * default locale.
 */
package ru.tallario.plus.client.ui.client.edittime;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.taxi42.client.R;

import ru.tallario.plus.client.ui.common.widget.wheel.adapters.NumericWheelAdapter;

public class DateAdapter extends NumericWheelAdapter {

	/**
	 * Pattern "EE dd MMM" gives a short weekday, a two-digit day and a short month name.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("EE dd MMM", Locale.getDefault());

	DateAdapter(Context context, int minValue, int maxValue) {
		super(context, minValue, maxValue);
	}

	@Override
	public int getItemResource() {
		return R.layout.view_wheel_item_wide;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index == 0) {
			return "Сегодня";
		}
		// The offset is the index itself, counted from the current moment on each call. For
		// example, index 2 formats the date two days after now. Indexes outside the item range
		// return null.
		if (index > 0 && index < getItemCount()) {
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DAY_OF_MONTH, index);
			return dateFormat.format(calendar.getTime());
		}
		return null;
	}
}
