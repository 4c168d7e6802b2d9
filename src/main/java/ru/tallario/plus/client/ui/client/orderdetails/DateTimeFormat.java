/*
 * Turns a Date into display text. Helper's checks choose among a today pattern, a yesterday
 * pattern and a full date-and-time pattern, and each pattern prints in a fixed GMT+3 offset.
 */
package ru.tallario.plus.client.ui.client.orderdetails;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ru.tallario.plus.client.utils.Helper;

public class DateTimeFormat {
    private final SimpleDateFormat dateTimeFormat;
    private final SimpleDateFormat todayFormat;
    private final SimpleDateFormat yesterdayFormat;

    DateTimeFormat() {
        dateTimeFormat = createFormat("dd.MM.yyyy, HH:mm");
        // Only ASCII letters are pattern letters, so the Cyrillic words print literally.
        todayFormat = createFormat("Сегодня, HH:mm");
        yesterdayFormat = createFormat("Вчера, HH:mm");
    }

    private SimpleDateFormat createFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // A fixed offset with no daylight saving, so 21:30 UTC prints as 00:30.
        format.setTimeZone(TimeZone.getTimeZone("GMT+3:00"));
        return format;
    }

    public String format(Date time) {
        if (Helper.isToday(time))
            return todayFormat.format(time);
        if (Helper.isYesterday(time))
            return yesterdayFormat.format(time);
        return dateTimeFormat.format(time);
    }
}
