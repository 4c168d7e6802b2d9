/*
 * Pairs its own id with the id of the order it concerns; its Kind is either CANCEL_ORDER or
 * CONFIRM_ARRIVAL.
 */
package ru.syrelio.api.data

import java.util.UUID

data class OrderEvent(val id: UUID, val orderId: UUID, val kind: Kind) {
    enum class Kind {
        CANCEL_ORDER,
        CONFIRM_ARRIVAL
    }
}
