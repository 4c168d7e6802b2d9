/*
 * Note kinds, general or address. getEntries returns a list of both constants in declaration
 * order, built once at class load.
 */
package ru.syrelio.api.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NoteKind {
    GENERAL, // 0 Общее

    ADDRESS; // 1 Адрес

    private static final EnumEntries<NoteKind> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NoteKind> getEntries() {
        return ENTRIES;
    }

}
