/*
 * Shows a bare ProgressBar as the whole content of a dialog fragment. The Builder creates one
 * instance, sets whether it can be cancelled and shows it.
 */
package ru.tallario.plus.client.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A dialog that shows only a spinning progress bar.
 */
@AndroidEntryPoint
public class CustomProgressDialog extends Hilt_CustomProgressDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bar is built from the inflater's context so it picks up the dialog's theme; the
        // default ProgressBar style is an indeterminate spinner.
        return new ProgressBar(inflater.getContext());
    }

    public static class Builder {

        private final CustomProgressDialog dialog = new CustomProgressDialog();

        public Builder(Context context) {
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public CustomProgressDialog show(FragmentManager manager, String tag) {
            dialog.show(manager, tag);
            return dialog;
        }
    }
}
