/*
 * Route-cost builder that supplies a fresh SpannableBuilder on each buildRouteCost call, so the
 * styled pieces keep their spans.
 */
package ru.tallario.plus.client.ui.client.main;

import android.content.Context;

public class SpannableRouteCostString extends RouteCostString {
    public SpannableRouteCostString(Context context) {
        super(context);
    }

    @Override
    protected TextBuilder createBuilder() {
        return new SpannableBuilder();
    }
}
