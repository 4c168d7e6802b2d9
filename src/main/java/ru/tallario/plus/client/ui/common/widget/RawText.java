/*
 * Holds a plain string that callers edit by inserting at a position under a length cap and by
 * cutting out a start-to-end range, with charAt and getLength giving read access.
 */
package ru.tallario.plus.client.ui.common.widget;

public class RawText {

    private String text = "";

    public RawText() {

    }

    /**
     * Returns how many characters were inserted, or 0 for a null or empty string. Position may
     * range from 0 to the current length. Example: text length 8, maxLength 10 and "abcd" insert
     * only "ab" and return 2. The text must not already be longer than maxLength, because a
     * negative capture length makes substring throw.
     */
    public int insertText(String string, int position, final int maxLength) {
        if (string != null) {
            if (!string.equals("")) {
                if (position < 0) throw new IllegalArgumentException("Start position must be non-negative");
                if (position > text.length()) throw new IllegalArgumentException("Start position must be less than the actual text length");


                final String textBegin = (position > 0) ? text.substring(0, position) : "";
                final String textEnd = (position >= 0 && position < text.length()) ? text.substring(position, text.length()) : "";
                int captureLength = string.length();
                if ((text.length() + string.length()) > maxLength) {
                    captureLength = maxLength - text.length();
                    string = string.substring(0, captureLength);
                }
                text = textBegin.concat(string).concat(textEnd);
                return captureLength;
            } else return 0;
        } else return 0;
    }

    public char charAt(int index) {
        return text.charAt(index);
    }

    public int getLength() {
        return text.length();
    }

    /**
     * Keeps text before start and from end onward: "abcdef" with start 2 and end 4 becomes "abef".
     * A start outside 1 to the length keeps no head, and an end outside 0 to length minus 1 keeps
     * no tail.
     */
    public void removeRange(Range range) {
        final String newBegin = (range.getStart() > 0 && range.getStart() <= text.length())
                ? text.substring(0, range.getStart()) : "";
        final String newEnd = (range.getEnd() >= 0 && range.getEnd() < text.length())
                ? text.substring(range.getEnd(), text.length()) : "";
        text = newBegin.concat(newEnd);
    }
}
