/*
 * getArguments builds a new Bundle on each call. For a null time it leaves the Bundle empty, so
 * the sheet finds no "time" key at all.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import java.util.Date;

import org.taxi42.client.R;

/**
 * The payment method sheet for an order at time, or now when time is null; the sheet reads it as
 * "time".
 */
public final class EditPaymentTarget implements JetpackTarget {

    private final Date time;

    public EditPaymentTarget(final Date time) {
        this.time = time;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (time != null) {
            // Date implements Serializable, which is what lets it be stored in the Bundle
            // directly.
            bundle.putSerializable("time", time);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.nav_edit_payment;
    }
}
