/*
 * Immutable marker: a required location plus a drawable resource id selecting which MapFragment
 * marker layer it moves; the label has no getter.
 */
package ru.tallario.plus.client.ui.client.orderstate.map;

import org.maplibre.android.geometry.LatLng;

public class Marker {
    private final LatLng location;
    private final int markerId;
    private final String label;
    public Marker(LatLng location, int markerId, String label) {
        // Rejecting null here lets getLocation never return null.
        if (location == null) {
            throw new NullPointerException("Параметр [location] не может быть Null ссылкой.");
        }
        this.location = location;
        this.markerId = markerId;
        this.label = label;
    }

    public int getMarkerId() {
        return markerId;
    }

    public LatLng getLocation() {
        return location;
    }
}
