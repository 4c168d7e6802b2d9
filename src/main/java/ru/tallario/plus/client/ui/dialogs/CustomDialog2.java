/*
 * Removes the title bar and applies the CustomDialog2 style to every subclass.
 */
package ru.tallario.plus.client.ui.dialogs;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.taxi42.client.R;

/**
 * Base of the app's own dialogs: no title bar, the CustomDialog2 style.
 */
public abstract class CustomDialog2 extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog2);
    }
}
