/*
 * Builds a navigation target that opens the system details screen for this app, and tells the
 * navigator that the current screen should finish.
 */
package ru.tallario.plus.client.ui.client.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import ru.tallario.navigation.FinishTarget;
import ru.tallario.navigation.NavigationTarget;

public class AppSettingsTarget implements NavigationTarget, FinishTarget {

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = packageUri(context.getPackageName());
        intent.setData(uri);
        return intent;
    }

    /**
     * Produces a URI of the form package:<name>, which is the form the details-settings action
     * expects as its data.
     */
    private Uri packageUri(String packageName) {
        return Uri.fromParts("package", packageName, null);
    }

    @Override
    public boolean shouldFinish() {
        return true;
    }
}
