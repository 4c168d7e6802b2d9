/*
 * Fluent builder that collects order fields through chained setters and assembles an Order in
 * build(). build() needs taxiUnit, addresses and paymentMethod set, and throws
 * IllegalArgumentException otherwise. Meeting place, time, price, options and notes are optional.
 * options() splits one mixed list into a pickup time, a ready-to-pay price and the remaining order
 * options.
 */
package ru.syrelio.api

import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.Order
import ru.syrelio.api.data.OrderNote
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.PaymentMethod
import ru.syrelio.api.data.PriceOption
import ru.syrelio.api.data.ReadyToPayOption
import ru.syrelio.api.data.TaxiUnit
import ru.syrelio.api.data.TimeOption
import ru.tallario.plus.client.ui.client.editaddress.MeetingPlace
import java.util.Date
import java.util.UUID

class OrderBuilder {

    private var taxiUnit: TaxiUnit? = null

    private var addresses: List<GeoObject>? = null

    private var time: Long? = null

    /**
     * Zero means no extra price; it reaches Order as overprice.
     */
    private var price: Int = 0

    private var paymentMethod: PaymentMethod? = null

    private var meetingPlace: MeetingPlace? = null

    private var options: List<OrderOption> = emptyList()

    private var notes: List<OrderNote> = emptyList()

    fun addresses(addressList: List<GeoObject>): OrderBuilder {
        // An empty list is rejected here, so build() only has to check whether addresses were set
        // at all.
        if (addressList.isEmpty()) {
            throw IllegalArgumentException("Address list is empty.")
        }

        addresses = addressList
        return this
    }

    fun build(): Order {
        // Every call makes a new random id, so building twice yields two orders with different
        // ids.
        val id = UUID.randomUUID()
        val unit = taxiUnit ?: throw IllegalArgumentException("Service ID is not set.")
        val addressList = addresses ?: throw IllegalArgumentException("Address list is not set.")
        val place = meetingPlace
        val time = time?.let { Date(it) }
        val price = price
        val method = paymentMethod ?: throw IllegalArgumentException("Payment method is not set.")
        return Order(id, unit, addressList, method, notes = notes,
            options = options, place = place, overprice = price, pickUpTime = time)
    }

    fun meetingPlace(meetingPlace: MeetingPlace?): OrderBuilder {
        this.meetingPlace = meetingPlace
        return this
    }

    fun notes(notes: List<OrderNote>): OrderBuilder {
        this.notes = notes
        return this
    }

    fun options(options: List<Any>): OrderBuilder {
        // Only the first TimeOption and the first ReadyToPayOption count; without them, time
        // becomes null and price 0. Each call overwrites all three fields.
        this.time = options.filterIsInstance<TimeOption>().firstOrNull()?.time
        this.price = options.filterIsInstance<ReadyToPayOption>().firstOrNull()?.price ?: 0
        // Keeps items that are PriceOption but not ReadyToPayOption and that also implement
        // OrderOption; anything that is not a PriceOption is dropped.
        this.options = options
                .filterIsInstance<PriceOption>()
                .filter { it !is ReadyToPayOption }
                .filterIsInstance<OrderOption>()
        return this
    }

    fun paymentMethod(paymentMethod: PaymentMethod): OrderBuilder {
        this.paymentMethod = paymentMethod
        return this
    }

    fun taxiUnit(taxiUnit: TaxiUnit?): OrderBuilder {
        this.taxiUnit = taxiUnit
        return this
    }
}
