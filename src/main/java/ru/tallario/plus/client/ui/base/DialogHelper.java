/*
 * Removes the fragment tagged "DLG" and returns it, or returns null for a null manager or a
 * missing fragment. commitAllowingStateLoss lets it run during onStop.
 */
package ru.tallario.plus.client.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

abstract class DialogHelper {

    static Fragment removeDialog(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag("DLG");
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                return fragment;
            }
        }
        return null;
    }
}
