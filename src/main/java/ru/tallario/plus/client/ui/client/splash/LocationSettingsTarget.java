/*
 * Navigation target that opens the system location-source settings screen and tells the navigator
 * that the current screen should finish.
 */
package ru.tallario.plus.client.ui.client.splash;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import ru.tallario.navigation.FinishTarget;
import ru.tallario.navigation.NavigationTarget;

public class LocationSettingsTarget implements NavigationTarget, FinishTarget {

    @Override
    public Intent createIntent(Context context) {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    @Override
    public boolean shouldFinish() {
        return true;
    }
}
