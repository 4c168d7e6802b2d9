/*
 * Maps a location status to Booleans; InitialLogic starts a location lookup for each one emitted.
 */
package ru.tallario.plus.client.ui.client.splash;

import io.reactivex.Observable;

import ru.tallario.location.LocationStatus;

public interface LocationStatusCallback {
    Observable<Boolean> resolve(LocationStatus status);
}
