/*
 * Builds a one-line caption for an account. Only personal accounts get text: a missing balance
 * reads as unlimited trips, and otherwise the balance's unit chooses between a trip count and a
 * rouble amount.
 */
package ru.tallario.plus.client.ui.client.editpayment

import ru.syrelio.api.data.Account
import ru.syrelio.api.data.Balance
import ru.syrelio.api.data.PersonalAccount
import ru.syrelio.api.data.UnitOfMeasure

class AccountDetails {

    fun describeAccount(account: Account): String {
        // Any account that is not a PersonalAccount yields an empty string instead of an error.
        return when (account) {
            is PersonalAccount -> {
                val personalAccount = account as PersonalAccount
                describePersonalAccount(personalAccount)
            }

            else -> ""
        }
    }

    private fun describePersonalAccount(account: PersonalAccount): String {
        val balance = account.balance
        return when {
            // A null balance means no limit, not zero; a balance of 0 still goes through
            // formatBalance.
            balance == null -> "Безлимитные поездки"
            else -> formatBalance(balance)
        }
    }

    private fun formatBalance(balance: Balance): String {
        // This when has no else branch, so every UnitOfMeasure value must be handled here.
        return when (balance.uom) {
            UnitOfMeasure.TRIP -> "Доступно поездок: ${balance.value}"
            UnitOfMeasure.MONEY -> "Остаток средств: ${balance.value} ₽"
        }
    }
}
