/*
 * Stand-in for Google Play services' GoogleApiAvailability: the location stand-in beside it is
 * always there, so the services count as available.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Play services checks the device and may answer codes such as SERVICE_MISSING; this stub
     * never does.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
