/*
 * Calendar helpers for the time picker, in the default time zone. They count calendar days between
 * dates, build "now plus minutes" with seconds cleared, and test whether a timestamp falls on
 * today. Every Calendar here comes from newCalendar, so that one method sets how all of them are
 * created.
 */
package ru.tallario.plus.client.ui.client.edittime;

import java.util.Calendar;
import java.util.Date;

class TimeHelper {
	private Calendar toCalendar(long tstamp) {
		Calendar calendar = newCalendar();
		calendar.setTimeInMillis(tstamp);
		return calendar;
	}

	private Calendar startOfDay(Date date) {
		Calendar calendar = newCalendar();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	/**
	 * Moves t1's midnight forward a day at a time until it reaches t2's midnight. For example,
	 * Monday 23:00 to Wednesday 01:00 gives 2. If t2's day is not after t1's, the result is 0.
	 */
	long daysBetween(Date t1, Date t2) {
		Calendar day = startOfDay(t1);
		Calendar endDay = startOfDay(t2);
		long days = 0;
		while (day.before(endDay)) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			days++;
		}
		return days;
	}

	Calendar newCalendar() {
		return Calendar.getInstance();
	}

	Calendar calendarPlusMinutes(int minutes) {
		Calendar calendar = newCalendar();
		calendar.add(Calendar.MINUTE, minutes);
		// Clearing seconds and milliseconds makes the result land on a whole minute.
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	Calendar startOfToday() {
		return startOfDay(newCalendar().getTime());
	}

	boolean isSameDay(long timestamp) {
		Calendar calendar = newCalendar();
		Calendar other = toCalendar(timestamp);
		// Comparing era, year and day of year together keeps the same day number in different
		// years from matching.
		return calendar.get(Calendar.ERA) == other.get(Calendar.ERA) && calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == other.get(
				Calendar.DAY_OF_YEAR);
	}
}
