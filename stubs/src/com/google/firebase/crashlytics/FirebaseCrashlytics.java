/*
 * Stand-in for Firebase Crashlytics (a remote service that is not here): keys, the user id and
 * recorded exceptions are written to the log under the tag "FirebaseCrashlytics".
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "key " + key + "=" + value);
    }

    public void setUserId(String id) {
        Log.i(TAG, "user " + id);
    }

    /**
     * Only logged here; Crashlytics saves it as a non-fatal report to send.
     */
    public void recordException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }
}
