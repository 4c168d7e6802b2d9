/*
 * Card expiry date held as a two-digit month string and a two-digit year string. The constructor
 * checks each one with a regular expression and throws IllegalArgumentException on a bad value.
 */
package ru.syrelio.api.data;

import java.util.regex.Pattern;

public class CardExp {

    private final String month;
    private final String year;

    public CardExp(String month, String year) {
        this.month = validateMonth(month);
        this.year = validateYear(year);
    }

    private String validateMonth(String month) {
        // Accepts only 01 through 12, so 7 and 13 fail while 07 passes.
        if (!Pattern.compile("^(0[1-9]|1[012])$").matcher(month).find()) {
            throw new IllegalArgumentException("Месяц должен быть в формате MM");
        }
        return month;
    }

    private String validateYear(String year) {
        // Accepts 10 through 99. A leading zero is rejected, so 09 fails while 29 passes.
        if (!Pattern.compile("^[1-9]\\d$").matcher(year).find()) {
            throw new IllegalArgumentException("Год должен быть в формате YY");
        }
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
