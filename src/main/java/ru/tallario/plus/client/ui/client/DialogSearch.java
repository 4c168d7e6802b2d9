/*
 * Looks up the fragment tagged "DLG" and returns it only when it is a DialogFragment; returns null
 * otherwise, and for a null or state-saved manager.
 */
package ru.tallario.plus.client.ui.client;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

class DialogSearch {
    DialogFragment findDialog(FragmentManager manager) {
        if (manager != null && !manager.isStateSaved()) {
            Fragment fragment = manager.findFragmentByTag("DLG");
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }
}
