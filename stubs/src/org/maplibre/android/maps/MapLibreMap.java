/*
 * Stand-in for MapLibre's MapLibreMap: keeps the camera, the zoom limits, the UI settings and the
 * style, and calls the camera listeners when the camera moves. As on the real map, the camera is
 * reported idle and the style loaded on the main looper afterwards (once the move or the style is
 * drawn), and only while its view has a drawing surface.
 */
package org.maplibre.android.maps;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.camera.CameraUpdate;
import org.maplibre.android.geometry.LatLng;

public final class MapLibreMap {

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<OnCameraMoveStartedListener> moveStartedListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0);
    private double minZoom = 0;
    private double maxZoom = 25.5;
    private Style style;
    private final List<Style.OnStyleLoaded> styleCallbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean surface;
    private boolean idlePending;

    MapLibreMap() {
    }

    /** Its view gained or lost its drawing surface; what waits for a frame is reported once it has one. */
    void setSurface(boolean exists) {
        surface = exists;
        if (exists) {
            handler.post(this::reportStyle);
            if (idlePending) {
                handler.post(this::reportIdle);
            }
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomPreference(double zoom) {
        minZoom = zoom;
    }

    public void setMaxZoomPreference(double zoom) {
        maxZoom = zoom;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public void moveCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        // Here the camera is at its target as soon as this returns, while MapLibre's map eases
        // there over a default duration, so getCameraPosition changes along the way.
        move(update, OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    /**
     * What a user's pan or pinch does: the camera moves for the given reason (a gesture).
     */
    public void move(CameraUpdate update, int reason) {
        // MapLibre's map has no public move taking a reason; there, a start with a gesture reason
        // comes only from touches on its view.
        for (OnCameraMoveStartedListener listener : new ArrayList<>(moveStartedListeners)) {
            listener.onCameraMoveStarted(reason);
        }
        CameraPosition next = update.getCameraPosition(cameraPosition);
        double zoom = Math.max(minZoom, Math.min(maxZoom, next.zoom));
        cameraPosition = new CameraPosition(next.target, zoom);
        if (!idlePending) {
            idlePending = true;
            handler.post(this::reportIdle);
        }
    }

    /** The moves made meanwhile are drawn: the camera is idle, told once to the listeners there are now. */
    private void reportIdle() {
        if (!surface || !idlePending) {
            return;
        }
        idlePending = false;
        for (OnCameraIdleListener listener : new ArrayList<>(idleListeners)) {
            listener.onCameraIdle();
        }
    }

    /**
     * The style is not fetched (there is no renderer to draw it); it is loaded on the next turn of the looper.
     */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        style = new Style(uri);
        styleCallbacks.add(callback);
        handler.post(this::reportStyle);
    }

    private void reportStyle() {
        if (!surface) {
            return;
        }
        List<Style.OnStyleLoaded> callbacks = new ArrayList<>(styleCallbacks);
        styleCallbacks.clear();
        for (Style.OnStyleLoaded callback : callbacks) {
            callback.onStyleLoaded(style);
        }
    }

    public Style getStyle() {
        return style;
    }
}
