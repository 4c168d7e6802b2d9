/*
 * Builds display text for a payment method from its account kind. Card payments show the last four
 * characters of the method name behind asterisks, and personal accounts show the name. Every other
 * kind falls back to a cash label.
 */
package ru.tallario.plus.client.ui.client.main

import android.content.Context
import org.taxi42.client.R
import ru.syrelio.api.data.AccountKind
import ru.syrelio.api.data.PaymentMethod

class PaymentDetails(private val context: Context) {

    /**
     * Keeps only the final four characters, so "4111111111111111" becomes "**** 1111".
     */
    private fun maskCardNumber(cardNumber: String): String {
        val lastFourDigits = cardNumber.substring(cardNumber.length - 4, cardNumber.length)
        return "**** $lastFourDigits"
    }

    private fun getStringRes(resId: Int) = context.getString(resId)

    fun describePayment(paymentMethod: PaymentMethod): String {
        return when (paymentMethod.account.kind) {
            AccountKind.CARD -> "${getStringRes(R.string.card)}: ${maskCardNumber(paymentMethod.name)}"
            AccountKind.PERSONAL -> {
                getStringRes(R.string.credit) + ": " + paymentMethod.name
            }
            else -> getStringRes(R.string.cash_to_driver)
        }
    }

    /**
     * Uses the same branches as describePayment but leaves out the card and credit labels.
     */
    fun describePaymentShort(paymentMethod: PaymentMethod): String {
        return when (paymentMethod.account.kind) {
            AccountKind.CARD -> maskCardNumber(paymentMethod.name)
            AccountKind.PERSONAL -> paymentMethod.name
            else -> getStringRes(R.string.cash)
        }
    }
}
