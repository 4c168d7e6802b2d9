/*
 * Records a named order event; the state is stored as its enum ordinal, not its name.
 */
package ru.syrelio.analytics

import java.util.UUID
import ru.syrelio.api.data.Order

class OrderAnalyticEvent(name: String, orderId: UUID, orderState: Order.State): AnalyticEvent(name) {
    init {
        put("order_id", orderId.toString())
        put("order_state", orderState.ordinal.toString())
    }
}
