/*
 * Navigation target for the nav_location action. It carries no arguments and also implements
 * FinishTarget, always answering shouldFinish with true.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import org.taxi42.client.R;

public class LocationTarget implements JetpackTarget, FinishTarget {

    @Override
    public Bundle getArguments() {
        return null;
    }

    @Override
    public boolean shouldFinish() {
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.nav_location;
    }
}
