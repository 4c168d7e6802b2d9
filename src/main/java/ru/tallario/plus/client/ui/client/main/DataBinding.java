/*
 * Static binding helpers that render an offer's cost into a TextView and choose which ViewSwitcher
 * child is shown.
 */
package ru.tallario.plus.client.ui.client.main;

import android.widget.TextView;
import android.widget.ViewSwitcher;

import ru.syrelio.api.data.Offer;

public abstract class DataBinding {

    public static void setRouteCost(TextView textView, Offer offer) {
        RouteCostString builder = new SpannableRouteCostString(textView.getContext());
        // A null offer clears the text instead of building a cost.
        textView.setText(offer == null ? "" : builder.buildRouteCost(offer));
    }

    public static void showPage(ViewSwitcher view, boolean isChanged) {
        if (isChanged)
            view.setDisplayedChild(1);
        else
            view.setDisplayedChild(0);
    }
}
