/*
 * Location contract: observe status, stream location fixes, read the latest fix, and stop updates.
 */
package ru.tallario.location;

import android.location.Location;

import io.reactivex.Observable;

public interface LocationManager {

    void stopUpdates();

    Observable<LocationStatus> observeStatus();

    Observable<Location> observeLocation();

    Location getLocation();
}
