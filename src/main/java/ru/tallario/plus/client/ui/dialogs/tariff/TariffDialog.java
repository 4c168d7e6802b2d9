/*
 * Exposes the tariff dialog as a Dialog whose builder creates a new TariffDialogFragment on each
 * call. The context passed to the builder is ignored.
 */
package ru.tallario.plus.client.ui.dialogs.tariff;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import ru.tallario.plus.client.ui.client.acquiring.Dialog;
import ru.tallario.plus.client.ui.client.acquiring.DialogBuilder;

public final class TariffDialog implements Dialog {

    private final static DialogFragment createFragment(Context context) {
        return new TariffDialogFragment();
    }

    @Override
    public DialogBuilder getBuilder() {
        return (context -> createFragment(context));
    }
}
