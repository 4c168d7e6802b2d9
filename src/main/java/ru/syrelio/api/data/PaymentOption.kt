/*
 * A priced order option, implementing both OrderOption and PriceOption, whose type defaults to 0.
 */
package ru.syrelio.api.data

data class PaymentOption(override val id: Int,
                         override val name: String,
                         override val price: Int,
                         override val readonly: Boolean,
                         override val type: Int = 0) : OrderOption, PriceOption
