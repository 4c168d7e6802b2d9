/*
 * Pairs a display name with an Account. CASH is a shared instance built over CashAccount(0), and
 * accountId reads account.id on each access.
 */
package ru.syrelio.api.data

data class PaymentMethod(val name: String, val account: Account) {
    companion object {
        val CASH = PaymentMethod(
            name = "Оплата наличными",
            account = CashAccount(0)
        )
    }

    val accountId: Long get() = account.id
}
