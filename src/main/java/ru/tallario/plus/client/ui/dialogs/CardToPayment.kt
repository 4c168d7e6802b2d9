/*
 * Turns card bindings into payment methods, labelled with the card number and holding a numeric
 * value made from that number's digits.
 */
package ru.tallario.plus.client.ui.dialogs

import ru.syrelio.api.data.CardAccount
import ru.syrelio.api.data.CardBinding
import ru.syrelio.api.data.PaymentMethod

class CardToPayment {
    fun toPaymentMethod(card: CardBinding): PaymentMethod {
        // Drops every non-digit, so "1234 5678" becomes 12345678. This throws if pan is null, has
        // no digits, or has more digits than a Long can hold.
        val amount  = "\\D".toRegex().replace(card.pan!!, "").toLong()
        return PaymentMethod(card.pan!!, CardAccount(amount, card.id))
    }

    fun toPaymentMethods(cards: List<CardBinding>): List<PaymentMethod> {
        return cards.map { toPaymentMethod(it) }
    }
}
