/*
 * Units for a measured amount, trips or money. getEntries returns a list of the constants in
 * declaration order, built once.
 */
package ru.syrelio.api.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnitOfMeasure {

    TRIP, // 0 - рейсы

    MONEY; // 1 - деньги

    private static final EnumEntries<UnitOfMeasure> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UnitOfMeasure> getEntries() {
        return ENTRIES;
    }

}
