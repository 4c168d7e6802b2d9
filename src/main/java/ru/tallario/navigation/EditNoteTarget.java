/*
 * Navigation target for the nav_edit_note action, with no arguments; getArguments returns null.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import org.taxi42.client.R;

public final class EditNoteTarget implements JetpackTarget {

    @Override
    public Bundle getArguments() {
        return null;
    }

    @Override
    public int getActionId() {
        return R.id.nav_edit_note;
    }
}
