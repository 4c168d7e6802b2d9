/*
 * Static helpers shared by screens, none of which keep any state. formatPhone relies on
 * StringUtils.extractDigits. isToday and isYesterday both go through isSameDay, which shifts a
 * Calendar set to the current time by a day offset and compares the result with the given date.
 */
package ru.tallario.plus.client.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

/**
 * Small helpers of the screens: phone and plural formatting, keyboard, styled and clickable text,
 * day checks.
 */
public final class Helper {

    private Helper() {
    }

    /**
     * "+79123456789" gives "+7 (912) 345-67-89"; text that is not a +7 number of 11 digits is
     * returned as it is, and null gives "".
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        // Only the digits count, so "+7 (912) 345-67-89" and "+79123456789" both pass the length
        // check of 11.
        String digits = StringUtils.extractDigits(phone);
        if (digits.length() != 11) {
            return phone;
        }
        // The first digit is dropped and replaced with +7 whatever it was, so "89123456789" also
        // gives "+7 (912) 345-67-89".
        return String.format("+7 (%s) %s-%s-%s", digits.substring(1, 4), digits.substring(4, 7),
                digits.substring(7, 9), digits.substring(9, 11));
    }

    /**
     * The currency symbol as it is shown next to a price.
     */
    public static String formatSymbol(String symbol) {
        return symbol;
    }

    /**
     * Russian plural ending of count from the forms {one, few, many}: 1 условие, 2 условия,
     * 5 условий, 21 условие, 11 условий.
     */
    public static String getPluralEnding(int count, String[] endings) {
        // Works on the last two digits of the absolute value. 112 gives 12, which falls in the 11
        // to 14 band and takes endings[2]; 121 gives 21, whose last digit 1 takes endings[0].
        // endings must have at least three entries.
        int n = Math.abs(count) % 100;
        if (n >= 11 && n <= 14) {
            return endings[2];
        }
        switch (n % 10) {
            case 1:
                return endings[0];
            case 2:
            case 3:
            case 4:
                return endings[1];
            default:
                return endings[2];
        }
    }

    public static void showKeyboard(Context context, View view) {
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The keyboard is closed for the whole window the view belongs to, so any attached
            // view of that window works; flags of 0 hide it however it was opened.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /**
     * The text in a size given in pixels and an ARGB colour.
     */
    public static CharSequence styleText(CharSequence text, int size, int color) {
        // The spans cover the text from 0 to its length. The size is in pixels because
        // AbsoluteSizeSpan is built without the dip flag.
        SpannableString result = new SpannableString(text);
        result.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Makes the first occurrence of part in the view's text a link that calls listener; text
     * without it stays as it is.
     */
    public static void makeClickable(Context context, TextView view, String part, View.OnClickListener listener) {
        CharSequence text = view.getText();
        int start = text.toString().indexOf(part);
        if (start < 0) {
            return;
        }
        SpannableString result = new SpannableString(text);
        result.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                // super applies the link colour and underline from the paint, and the underline is
                // then forced on.
                paint.setUnderlineText(true);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(result);
        // Without LinkMovementMethod, a ClickableSpan never receives taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static boolean isToday(Date time) {
        return isSameDay(time, 0);
    }

    public static boolean isToday(long time) {
        return isToday(new Date(time));
    }

    public static boolean isYesterday(Date time) {
        return isSameDay(time, -1);
    }

    private static boolean isSameDay(Date time, int dayOffset) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over months and years, so on 1 January an offset of -1 lands on 31
        // December of the previous year.
        day.add(Calendar.DAY_OF_YEAR, dayOffset);
        Calendar other = Calendar.getInstance();
        other.setTime(time);
        // Both calendars use the default time zone; the same year and the same day of year mean
        // the same calendar day.
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
