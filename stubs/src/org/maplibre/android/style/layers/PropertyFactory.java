/*
 * Stand-in for MapLibre's PropertyFactory, for the icon properties the app sets.
 */
package org.maplibre.android.style.layers;

public final class PropertyFactory {

    private PropertyFactory() {
    }

    public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) {
        // This stub builds a plain PropertyValue, whereas MapLibre builds its LayoutPropertyValue
        // subclass for layout properties such as the icon ones here; the property name and value
        // are the same in both.
        return new PropertyValue<>("icon-allow-overlap", value);
    }

    public static PropertyValue<Boolean> iconIgnorePlacement(Boolean value) {
        return new PropertyValue<>("icon-ignore-placement", value);
    }

    public static PropertyValue<String> iconImage(String value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<Float[]> iconOffset(Float[] value) {
        return new PropertyValue<>("icon-offset", value);
    }
}
