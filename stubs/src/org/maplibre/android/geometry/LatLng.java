/*
 * Stand-in for MapLibre's LatLng: a latitude and a longitude in degrees.
 */
package org.maplibre.android.geometry;

import java.util.Objects;

public class LatLng {

    private final double latitude;
    private final double longitude;

    /**
     * Not checked here; MapLibre's LatLng throws for a latitude outside -90 to 90.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatLng && ((LatLng) other).latitude == latitude && ((LatLng) other).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude);
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
