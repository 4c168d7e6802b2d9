/*
 * Records an order rating with the order id and the star count as text.
 */
package ru.syrelio.analytics

import java.util.UUID

class RatingEvent(private val stars: Byte, private val orderId: UUID): AnalyticEvent("order_rate") {
    init {
        put("order_id", orderId.toString())
        put("stars", stars.toString())
    }
}
