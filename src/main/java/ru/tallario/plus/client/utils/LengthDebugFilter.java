/*
 * Extends the platform LengthFilter with a fixed cap of CODE_LENGTH characters; getLength reads
 * that cap back through getMax.
 */
package ru.tallario.plus.client.utils;

import android.text.InputFilter;

/**
 * Caps the confirmation code at its length, the length at which the code is submitted.
 */
public class LengthDebugFilter extends InputFilter.LengthFilter {

    public static final int CODE_LENGTH = 4;

    public LengthDebugFilter() {
        super(CODE_LENGTH);
    }

    public int getLength() {
        return getMax();
    }
}
