/*
 * TextBuilder over a single SpannableStringBuilder, which keeps the spans of appended text.
 */
package ru.tallario.plus.client.ui.client.main;

import android.text.SpannableStringBuilder;

public class SpannableBuilder implements TextBuilder {
    @Override
    public void append(CharSequence value) {
        buffer.append(value);
    }

    @Override
    public CharSequence build() {
        // Returns the live buffer, so any later append changes the already built text.
        return buffer;
    }

    private final SpannableStringBuilder buffer = new SpannableStringBuilder();
}
