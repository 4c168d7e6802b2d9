/*
 * Receives MapFragment once its style and marker layers are ready.
 */
package ru.tallario.plus.client.ui.client.orderstate.map;

public interface OnMapReadyCallback {
    void onMapViewReady(MapView view);
}
