/*
 * Builds an offer's price as text through a TextBuilder supplied by the subclass. The text is a
 * prefix shown only when getTaximeter is true, then the whole price, a space and the currency
 * sign. The prefix and the sign are styled at a smaller size.
 */
package ru.tallario.plus.client.ui.client.main;

import android.content.Context;

import java.util.Locale;

import org.taxi42.client.R;

import ru.syrelio.api.data.Offer;
import ru.tallario.plus.client.Constants;
import ru.tallario.plus.client.utils.Helper;

public abstract class RouteCostString {
    private final Context context;

    public RouteCostString(Context context) {
        this.context = context;
    }

    public CharSequence buildRouteCost(Offer offer) {
        int smallFontSize = context.getResources().getDimensionPixelSize(R.dimen.order_summary_alt_text_size);
        TextBuilder result = createBuilder();
        if (offer.getTaximeter())
            result.append(Helper.styleText("от ", smallFontSize, 0xFFBFBFBF));
        // The price is integer-divided by 100 before %d formatting, so 25099 prints as 250.
        result.append(String.format(Locale.getDefault(), "%d", offer.getPrice() / 100));
        result.append(" ");
        result.append(Helper.styleText(Helper.formatSymbol(Constants.RUBLE_SIGN.toString()),
                smallFontSize, 0xFFBFBFBF));
        return result.build();
    }

    protected abstract TextBuilder createBuilder();

}
