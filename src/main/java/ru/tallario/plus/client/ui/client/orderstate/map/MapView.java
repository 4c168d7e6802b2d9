/*
 * Map operations MapFragment offers, passed to OnMapReadyCallback once marker layers exist.
 */
package ru.tallario.plus.client.ui.client.orderstate.map;

import java.util.List;

import org.maplibre.android.geometry.LatLng;

public interface MapView {
    void addMarker(Marker marker);
    void moveCamera(LatLng position);
    void showMarkers(List<Marker> markers);
}
