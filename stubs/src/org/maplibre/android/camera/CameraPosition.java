/*
 * Stand-in for MapLibre's CameraPosition: where the map looks and how close.
 */
package org.maplibre.android.camera;

import org.maplibre.android.geometry.LatLng;

public final class CameraPosition {

    public final LatLng target;
    public final double zoom;

    /**
     * MapLibre's class also holds bearing, tilt and padding; this one has none of them.
     */
    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {

        private LatLng target;
        private double zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(double zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
