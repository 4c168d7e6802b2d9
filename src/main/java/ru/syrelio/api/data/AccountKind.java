/*
 * Kinds of payment account: cash, personal account and bank card. getEntries returns the constants
 * as a list in declaration order.
 */
package ru.syrelio.api.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountKind {

    CASH, // 0 // Наличные

    PERSONAL, // 1 // Счет

    CARD; // 2 // Банковская карта

    private static final EnumEntries<AccountKind> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AccountKind> getEntries() {
        return ENTRIES;
    }

}
