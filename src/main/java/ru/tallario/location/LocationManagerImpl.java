/*
 * Wraps the fused location provider and the system location service behind RxJava streams.
 * observeStatus checks the GPS provider first and then asks PermissionManager, emitting a
 * LocationStatus. observeLocation registers one shared callback for high-accuracy updates. Each
 * fix is stored in lastLocation and pushed into a BehaviorSubject, which replays the latest fix to
 * new subscribers. Permission should be granted before observeLocation; otherwise the
 * SecurityException is only logged and no fixes arrive. stopUpdates removes that same callback.
 */
package ru.tallario.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import ru.syrelio.logging.Logger;

public class LocationManagerImpl implements LocationManager {

    private final FusedLocationProviderClient fusedClient;
    private final android.location.LocationManager systemLocationManager;
    private final PermissionManager permissionManager;
    private final LocationCallback locationCallback;
    /**
     * One subject for the object's lifetime, so repeated observeLocation calls all share it and
     * each late subscriber gets the last fix first.
     */
    private final BehaviorSubject locationSubject = BehaviorSubject.create();
    private final Logger logger;
    /**
     * Stays null until the first location result arrives.
     */
    private Location lastLocation = null;

    LocationManagerImpl(final Context context, final Logger logger, final PermissionManager permissionManager) {
        this.logger = logger;
        this.permissionManager = permissionManager;
        locationCallback = createLocationCallback();
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        systemLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void stopUpdates() {
        // Works only because the callback passed here is the single instance that observeLocation
        // registered.
        fusedClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public Observable<LocationStatus> observeStatus() {
        // A disabled GPS provider short-circuits to DISABLED without checking or requesting
        // permission.
        if (isGpsEnabled()) {
            return requestLocationPermission();
        } else {
            return Observable.just(LocationStatus.DISABLED);
        }
    }

    @Override
    public Observable<Location> observeLocation() {
        // One second, which is 1000 ms between requested updates.
        final long updateInterval = TimeUnit.SECONDS.toMillis(1);
        final LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, updateInterval).build();
        try {
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        } catch (SecurityException e) {
            logger.log(e);
        }
        // Returned even when registration failed, so subscribers simply receive nothing new.
        return locationSubject;
    }

    @Override
    public Location getLocation() {
        return lastLocation;
    }

    private Observable requestLocationPermission() {
        final BehaviorSubject permissionRequest = BehaviorSubject.create();
        if (!permissionManager.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            permissionManager.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, (permissions, grantResults) -> {
                // An empty result array counts as refusal; otherwise only the first entry is read,
                // because exactly one permission was requested.
                permissionRequest.onNext(grantResults.length == 0
                        ? LocationStatus.NO_PERMISSION
                        : grantResults[0] == PackageManager.PERMISSION_GRANTED ? LocationStatus.GRANTED : LocationStatus.NO_PERMISSION);
            });
        } else {
            permissionRequest.onNext(LocationStatus.GRANTED);
        }
        return permissionRequest;
    }

    private LocationCallback createLocationCallback() {
        return new LocationCallback() {
            @Override
            public void onLocationResult(final LocationResult locationResult) {
                try {
                    // Overwritten on every result, so a result without a location sets
                    // lastLocation back to null, but only non-null fixes are emitted.
                    lastLocation = locationResult.getLastLocation();
                    if (lastLocation != null) {
                        locationSubject.onNext(lastLocation);
                    }
                } catch (final Exception ex) {
                    logger.log(ex);
                }
            }
        };
    }

    private boolean isGpsEnabled() {
        // Only the GPS provider is consulted; other providers do not affect the status.
        return systemLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }
}
