/*
 * Stand-in for MapLibre's GeoJsonSource: holds the feature it was last given.
 */
package org.maplibre.android.style.sources;

import org.maplibre.geojson.Feature;

public class GeoJsonSource extends Source {

    private Feature feature;

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        this.feature = feature;
    }

    public void setGeoJson(Feature feature) {
        // The feature is only kept here, while MapLibre's source hands it to the renderer.
        this.feature = feature;
    }

    public Feature getFeature() {
        return feature;
    }
}
