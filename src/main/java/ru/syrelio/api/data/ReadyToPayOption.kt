/*
 * Has the same fields as PaymentOption, but its type defaults to 4, so by default the two differ
 * only by type.
 */
package ru.syrelio.api.data

data class ReadyToPayOption(override val id: Int,
                            override val name: String,
                            override val price: Int,
                            override val readonly: Boolean,
                            override val type: Int = 4) : OrderOption, PriceOption
