/*
 * Stand-in for Firebase Analytics (a remote service that is not here): events, the user id and
 * the default parameters are written to the log under the tag "FirebaseAnalytics".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        Log.i(TAG, "user " + id);
    }

    public void setDefaultEventParameters(Bundle parameters) {
        Log.i(TAG, "defaults " + parameters);
    }

    /**
     * Names are not checked here; Firebase drops events whose names are invalid or reserved.
     */
    public void logEvent(String name, Bundle parameters) {
        Log.i(TAG, "event " + name + " " + parameters);
    }
}
