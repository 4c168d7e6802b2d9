/*
 * Stand-in for MapLibre's CameraUpdateFactory, for the camera moves the app makes.
 */
package org.maplibre.android.camera;

import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.geometry.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return current -> position;
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return current -> new CameraPosition(target, current.zoom);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, double zoom) {
        return current -> new CameraPosition(target, zoom);
    }

    /**
     * Centres on the bounds; without a renderer the zoom that fits them is not worked out, so it
     * stays.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // The padding is ignored too; MapLibre fits the bounds inside the view less that padding.
        return current -> new CameraPosition(bounds.getCenter(), current.zoom);
    }

    public static CameraUpdate zoomTo(double zoom) {
        return current -> new CameraPosition(current.target, zoom);
    }
}
