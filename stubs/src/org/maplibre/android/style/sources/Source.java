/*
 * Stand-in for MapLibre's Source: data a layer draws, by id.
 */
package org.maplibre.android.style.sources;

public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
