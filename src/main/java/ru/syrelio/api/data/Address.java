package ru.syrelio.api.data;

import java.util.UUID;

/**
 * An address is a geo object plus an entrance, keyed by UUID.
 */
public interface Address {
    UUID getId();

    GeoObject getGeoObject();

    String getEntrance();
}
