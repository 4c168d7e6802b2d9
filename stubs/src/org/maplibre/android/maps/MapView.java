/*
 * Stand-in for MapLibre's MapView: a plain view that draws no map (the native renderer can't load
 * here). As the real view does, it hands out its MapLibreMap once it has its drawing surface (it is
 * attached to a window), and reports nothing while it has none.
 */
package org.maplibre.android.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final MapLibreMap map = new MapLibreMap();
    private final List<OnMapReadyCallback> readyCallbacks = new ArrayList<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xD8));
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        readyCallbacks.add(callback);
        if (isAttachedToWindow()) {
            new Handler(Looper.getMainLooper()).post(this::reportReady);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.setSurface(true);
        new Handler(Looper.getMainLooper()).post(this::reportReady);
    }

    @Override
    protected void onDetachedFromWindow() {
        map.setSurface(false);
        super.onDetachedFromWindow();
    }

    /** Hands the map to the callbacks that wait for it, unless the view has lost its window meanwhile. */
    private void reportReady() {
        if (!isAttachedToWindow()) {
            return;
        }
        List<OnMapReadyCallback> callbacks = new ArrayList<>(readyCallbacks);
        readyCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    /**
     * These lifecycle calls do nothing here, while MapLibre's view passes them on to its renderer
     * and native map, for example releasing the map in onDestroy.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}
