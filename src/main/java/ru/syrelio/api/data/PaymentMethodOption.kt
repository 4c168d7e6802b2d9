/*
 * An order option that carries a PaymentMethod; its type defaults to 5.
 */
package ru.syrelio.api.data

data class PaymentMethodOption(override val id: Int,
                               override val name: String,
                               val paymentMethod: PaymentMethod,
                               override val readonly: Boolean,
                               override val type: Int = 5) : OrderOption
