/*
 * Stand-in for MapLibre's Style: the sources, layers and images added to the map.
 */
package org.maplibre.android.maps;

import android.graphics.drawable.Drawable;

import java.util.LinkedHashMap;
import java.util.Map;

import org.maplibre.android.style.layers.Layer;
import org.maplibre.android.style.sources.Source;

public class Style {

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String uri;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final Map<String, Drawable> images = new LinkedHashMap<>();

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addSource(Source source) {
        // A second source with an id already used replaces the first here, where MapLibre's Style
        // throws CannotAddSourceException.
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public void addLayer(Layer layer) {
        // The same holds for layers, where MapLibre throws CannotAddLayerException.
        layers.put(layer.getId(), layer);
    }

    public Layer getLayer(String id) {
        return layers.get(id);
    }

    public void addImage(String name, Drawable image) {
        images.put(name, image);
    }

    public Drawable getImage(String name) {
        return images.get(name);
    }
}
