/*
 * After every edit a TextWatcher calls format. format pulls the digits out of the text, caps them
 * at the mask's '#' count, lays them into the mask and writes the result back with the cursor at
 * the end. shown keeps the last result so that a deletion can be recognised.
 */
package ru.tallario.plus.client.ui.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field that writes the digits typed into it through a mask, "(###) ###-##-##" for a
 * phone number: each '#' takes one digit, the other characters are filled in. Only as many digits
 * as the mask holds are kept (RawText).
 */
public class MaskedEditText extends AppCompatEditText {

    private static final char DIGIT = '#';

    private String mask = "(###) ###-##-##";
    /**
     * True only while format writes its own text back, so the watcher skips the change that
     * setText causes.
     */
    private boolean formatting;
    /**
     * The text that format last produced; it is compared with the new text to detect a removed
     * tail that began with a mask character.
     */
    private String shown = "";

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    format(s);
                }
            }
        });
    }

    public void setMask(String mask) {
        this.mask = mask;
        format(getText());
    }

    /**
     * Example: the default mask has ten '#', so at most ten digits are kept.
     */
    private int maxDigits() {
        int count = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == DIGIT) count++;
        }
        return count;
    }

    private void format(Editable s) {
        String typed = s == null ? "" : s.toString();
        RawText raw = new RawText();
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < typed.length(); i++) {
            if (Character.isDigit(typed.charAt(i))) digits.append(typed.charAt(i));
        }
        raw.insertText(digits.toString(), 0, maxDigits());
        // A deleted mask character takes the digit before it with it.
        if (typed.length() < shown.length() && shown.startsWith(typed) && raw.getLength() > 0
                && !Character.isDigit(shown.charAt(typed.length()))) {
            // Example: shown "(123) 456-7" cut to "(123) 456" leaves the digits 123456. The
            // removed tail starts at '-', so the 6 is dropped as well and the field shows "(123)
            // 45".
            Range last = new Range();
            last.setStart(raw.getLength() - 1);
            last.setEnd(raw.getLength());
            raw.removeRange(last);
        }
        StringBuilder result = new StringBuilder();
        int next = 0;
        // The loop stops right after the last digit, so trailing mask characters never appear:
        // digits 1234 give "(123) 4" and digits 123 give "(123".
        for (int i = 0; i < mask.length() && next < raw.getLength(); i++) {
            result.append(mask.charAt(i) == DIGIT ? raw.charAt(next++) : mask.charAt(i));
        }
        shown = result.toString();
        // Text is written back only when it differs. setText fires the watcher again inside this
        // call, and the formatting flag makes that call a no-op.
        if (!shown.equals(typed)) {
            formatting = true;
            setText(shown);
            // The cursor always goes to the end, even after an edit in the middle of the text.
            setSelection(shown.length());
            formatting = false;
        }
    }
}
