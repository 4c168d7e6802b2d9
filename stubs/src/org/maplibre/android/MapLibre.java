/*
 * Stand-in for MapLibre's entry point: the native map renderer can't load here, so the app's map
 * screens run on the plain stand-ins of org.maplibre.android beside this file.
 */
package org.maplibre.android;

import android.content.Context;

public final class MapLibre {

    private static MapLibre instance;

    private MapLibre() {
    }

    /**
     * The context is ignored and nothing is set up; MapLibre initialises its map engine here.
     */
    public static synchronized MapLibre getInstance(Context context) {
        if (instance == null) {
            instance = new MapLibre();
        }
        return instance;
    }
}
