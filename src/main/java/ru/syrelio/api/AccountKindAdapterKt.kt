/*
 * Gives AccountKind's wire code; every kind except PERSONAL and CARD becomes 0.
 */
package ru.syrelio.api

import ru.syrelio.api.data.AccountKind

fun AccountKind.toCode(): Int {
    return when (this) {
        AccountKind.PERSONAL -> 1
        AccountKind.CARD -> 2
        else -> 0
    }
}
