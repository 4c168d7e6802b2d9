/*
 * Stand-in for MapLibre's OnMapReadyCallback.
 */
package org.maplibre.android.maps;

public interface OnMapReadyCallback {

    void onMapReady(MapLibreMap map);
}
