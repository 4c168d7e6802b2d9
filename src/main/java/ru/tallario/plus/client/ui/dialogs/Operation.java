/*
 * Four display states of a load; $ENTRIES holds values() as Kotlin EnumEntries.
 */
package ru.tallario.plus.client.ui.dialogs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Operation {
    LOADING,
    LOADED,
    ERROR,
    EMPTY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
