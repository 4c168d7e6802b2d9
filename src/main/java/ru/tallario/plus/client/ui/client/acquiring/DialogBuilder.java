package ru.tallario.plus.client.ui.client.acquiring;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * Creates a dialog fragment.
 */
public interface DialogBuilder {

    /**
     * Builds the fragment with the given context.
     */
    DialogFragment create(Context context);
}
