/*
 * Stand-in for MapLibre's SymbolLayer: icons drawn at the points of a source.
 */
package org.maplibre.android.style.layers;

public class SymbolLayer extends Layer {

    private final String sourceId;

    public SymbolLayer(String id, String sourceId) {
        super(id);
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
