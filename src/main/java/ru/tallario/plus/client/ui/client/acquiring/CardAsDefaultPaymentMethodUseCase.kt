/*
 * Declares a use case holding a PaySdk, a PaymentMethodRepo and an OrderManager; it defines no
 * methods.
 */
package ru.tallario.plus.client.ui.client.acquiring

import ru.syrelio.api.OrderManager
import ru.syrelio.data.PaymentMethodRepo
import ru.tallario.plus.client.ui.client.acquiring.bindings.PaySdk

class CardAsDefaultPaymentMethodUseCase(
    private val paySdk: PaySdk,
    private val paymentMethodRepo: PaymentMethodRepo,
    private val orderManager: OrderManager
)
