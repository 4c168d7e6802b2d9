/*
 * Moves input focus within a card dialog view to the field named by a CardFocus value. It maps
 * each enum constant to its layout id and does nothing if that id is not found in the view.
 */
package ru.tallario.plus.client.ui.client.acquiring;

import android.view.View;

import org.taxi42.client.R;

public abstract class CardFocusAdapter {

    public static void focusField(View dialogView, CardFocus field) {
        int fieldId;

        // A null field throws NullPointerException from the switch before any view lookup.
        switch (field) {
            case PAN:
                fieldId = R.id.card_pan;
                break;
            case MONTH:
                fieldId = R.id.card_month;
                break;
            case YEAR:
                fieldId = R.id.card_year;
                break;
            case CVC:
                fieldId = R.id.card_cvc;
                break;
            // The four current constants never reach this branch; a constant added to CardFocus
            // without a case here fails at once.
            default:
                throw new IllegalArgumentException("Unknown focus field: [" +  field + "]");
        }

        View inputView = dialogView.findViewById(fieldId);

        if (inputView != null) {
            inputView.requestFocus();
        }

    }
}
