/*
 * Stand-in for Play's AppUpdateManagerFactory (replaces the library's class in the build): there is no Play Store
 * here to answer. It hands out one Play FakeAppUpdateManager (from the same library) for the process, which answers
 * "no update" unless a test's own call sets one (setUpdateAvailable).
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public class AppUpdateManagerFactory {

    private static FakeAppUpdateManager manager;

    public static synchronized AppUpdateManager create(Context context) {
        if (manager == null) {
            manager = new FakeAppUpdateManager(context.getApplicationContext());
        }
        return manager;
    }
}
