/*
 * Stand-in for Google Play services' fused location (a device service that is not here): the
 * members the app calls, handing on to the platform's android.location.LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
