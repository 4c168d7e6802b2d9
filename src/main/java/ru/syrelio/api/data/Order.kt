/*
 * Holds one order as a data class: the TaxiUnit, route points as GeoObjects, payment method, notes
 * and options, plus optional trip details such as cost, car, distance, waiting figures and stars.
 * A new instance starts in NEW unless another State is passed, and the optional details default to
 * null.
 */
package ru.syrelio.api.data

import java.util.Date
import java.util.UUID

import ru.tallario.plus.client.ui.client.editaddress.MeetingPlace

/**
 * Only paymentMethod is a var, so it can be reassigned on an existing instance. Any other field
 * needs copy(), and equality compares every constructor field.
 */
data class Order(
    val id: UUID,
    val service: TaxiUnit,
    val points: List<GeoObject>,
    var paymentMethod: PaymentMethod,
    val state: State = State.NEW,
    val notes: List<OrderNote>,
    val options: List<OrderOption>,
    val place: MeetingPlace? = null,
    val overprice: Int? = null,
    val pickUpTime: Date? = null,
    val cost: Int? = null,
    val car: OrderCar? = null,
    val distance: Int? = null,
    val waitingTime: Int? = null,
    val waitingCost: Int? = null,
    val stars: Byte? = null
) {
    /**
     * These states define where an order stands in its life; the enum by itself imposes no order
     * between them.
     */
    enum class State {
        NEW,
        DRIVER_SEARCH,
        RESERVED,
        DRIVER_WAIT,
        DRIVER_LATE,
        CLIENT_WAIT,
        CLIENT_LATE,
        ON_WAY,
        ARRIVED,
        CANCELED,
        CLIENT_NOTIFY
    }
}
