/*
 * Adds the prices of an order's PriceOption entries to its overprice, counting a missing overprice
 * as zero. Options of any other type are skipped.
 */
package ru.tallario.plus.client.ui.client.orderstate.onway

import ru.syrelio.api.data.Order
import ru.syrelio.api.data.PriceOption

class OptionPrice {

    fun calculatePrice(order: Order): Int = order.options
        .mapNotNull { option ->
            when (option) {
                is PriceOption -> option.price
                else -> null
            }
        }
        .sum() + (order.overprice?.toInt() ?: 0)
}
