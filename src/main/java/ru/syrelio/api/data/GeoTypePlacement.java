/*
 * Where a geo type label goes relative to a name: nowhere, before it or after it. getEntries lists
 * the constants in declaration order.
 */
package ru.syrelio.api.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GeoTypePlacement {

    NONE, // Отсутствует

    BEFORE_NAME, // Перед названием

    AFTER_NAME; // После названия

    private static final EnumEntries<GeoTypePlacement> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GeoTypePlacement> getEntries() {
        return ENTRIES;
    }

}
