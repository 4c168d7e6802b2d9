/*
 * Text checks that treat null as empty, plus digit extraction, which countDigits and
 * Helper.formatPhone build on.
 */
package ru.tallario.plus.client.utils;

/**
 * Null-safe string checks and the digit helpers the phone field uses.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * True when the text holds at least one character that is not whitespace.
     */
    public static boolean hasText(CharSequence text) {
        // trim removes every character up to the space code, so text made only of control
        // characters also counts as having no text.
        return text != null && text.toString().trim().length() > 0;
    }

    public static String extractDigits(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Character.isDigit accepts decimal digits of any script, not only 0 to 9; null or
                // digit-free text gives an empty string.
                if (Character.isDigit(text.charAt(i))) {
                    digits.append(text.charAt(i));
                }
            }
        }
        return digits.toString();
    }

    public static int countDigits(CharSequence text) {
        return extractDigits(text).length();
    }
}
