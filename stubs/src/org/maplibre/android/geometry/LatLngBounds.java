/*
 * Stand-in for MapLibre's LatLngBounds: the box around the points included in it.
 */
package org.maplibre.android.geometry;

public class LatLngBounds {

    public final double latitudeNorth;
    public final double latitudeSouth;
    public final double longitudeEast;
    public final double longitudeWest;

    LatLngBounds(double north, double east, double south, double west) {
        latitudeNorth = north;
        longitudeEast = east;
        latitudeSouth = south;
        longitudeWest = west;
    }

    public LatLng getCenter() {
        return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
    }

    public static final class Builder {

        private double north = -90, east = -180, south = 90, west = 180;
        private int count;

        public Builder include(LatLng point) {
            north = Math.max(north, point.getLatitude());
            south = Math.min(south, point.getLatitude());
            east = Math.max(east, point.getLongitude());
            west = Math.min(west, point.getLongitude());
            count++;
            return this;
        }

        public LatLngBounds build() {
            // One included point is enough here, and none throws IllegalStateException; MapLibre's
            // builder throws InvalidLatLngBoundsException for fewer than two points.
            if (count == 0) {
                throw new IllegalStateException("No points included.");
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
