/*
 * Navigation target for the nav_option_list action, with no arguments; getArguments returns null.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import org.taxi42.client.R;

public final class OptionListTarget implements JetpackTarget {
    @Override
    public Bundle getArguments() {
        return null;
    }

    @Override
    public int getActionId() {
        return R.id.nav_option_list;
    }

}
