/*
 * Serializable settings for MapFragment: which of the three buttons appear, a fixed zoom range,
 * and the zoom addMarker uses. Button flags default to false.
 */
package ru.tallario.plus.client.ui.client.orderstate.map;

import java.io.Serializable;

public class MapOptions implements Serializable {
    private boolean zoomInEnabled;
    private boolean zoomOutEnabled;
    private boolean positionEnabled;
    /**
     * Final with no setters, so every map uses the 9 to 18 range for gestures and zoom buttons.
     */
    private final float minZoom = 9f;
    private final float maxZoom = 18f;
    /**
     * Integer zoom for addMarker; it is not checked against the 9 to 18 range.
     */
    private int defaultZoom = 17;

    public boolean getZoomInEnabled() {
        return zoomInEnabled;
    }

    public boolean getZoomOutEnabled() {
        return  zoomOutEnabled;
    }

    public boolean getPositionEnabled() {
        return positionEnabled;
    }

    public int getDefaultZoom() {
        return defaultZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setDefaultZoom(int defaultZoom) {
        this.defaultZoom = defaultZoom;
    }

    public void setZoomInEnabled(boolean zoomInEnabled) {
        this.zoomInEnabled = zoomInEnabled;
    }

    public void setZoomOutEnabled(boolean zoomOutEnabled) {
        this.zoomOutEnabled = zoomOutEnabled;
    }

    public void setPositionEnabled(boolean positionEnabled) {
        this.positionEnabled = positionEnabled;
    }
}
