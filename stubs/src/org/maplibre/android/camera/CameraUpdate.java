/*
 * Stand-in for MapLibre's CameraUpdate: turns the current camera position into the next one.
 */
package org.maplibre.android.camera;

public interface CameraUpdate {

    /**
     * MapLibre's interface takes the map instead of a position.
     */
    CameraPosition getCameraPosition(CameraPosition current);
}
