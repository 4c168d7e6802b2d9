/*
 * Delivery modes, with UNKNOWN first. getEntries returns a list of the constants in declaration
 * order, built once when the enum loads.
 */
package ru.syrelio.api.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeliveryMode {

    UNKNOWN, // 0

    SMS, //   1

    DIAL; //  2

    private static final EnumEntries<DeliveryMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DeliveryMode> getEntries() {
        return ENTRIES;
    }

}
