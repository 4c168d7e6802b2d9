/*
 * Three message kinds; entries holds them as a Kotlin EnumEntries list built from values().
 */
package ru.tallario.plus.client.push;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageKind {
    UNKNOWN, ORDER_STATE, RECEIPT;

    private static final EnumEntries<MessageKind> entries = EnumEntriesKt.enumEntries(values());
}
