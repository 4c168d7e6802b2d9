/*
 * Maps each account kind to its drawable resource id; because the when has no else branch, every
 * AccountKind must be listed here.
 */
package ru.tallario.plus.client.ui.client.editpayment

import org.taxi42.client.R
import ru.syrelio.api.data.AccountKind

object PaymentIcon {
    fun iconResFor(kind: AccountKind): Int {
        return when (kind) {
            AccountKind.CASH -> R.drawable.ic_cash
            AccountKind.PERSONAL -> R.drawable.ic_personal
            AccountKind.CARD -> R.drawable.ic_card
        }
    }
}
