/*
 * Navigation target for the nav_edit_address action; it carries no arguments, so getArguments
 * returns null.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import org.taxi42.client.R;

public final class EditAddressDetails implements JetpackTarget {

    @Override
    public Bundle getArguments() {
        return null;
    }

    @Override
    public int getActionId() {
        return R.id.nav_edit_address;
    }
}
