/*
 * Turns the order manager's live state into a stream of offer requests. createOfferRequests
 * combines addresses, extras, the unit and the payment method. Nothing is emitted until all four
 * have produced a value. After that, every change in any one of them yields a new request built
 * from the latest values of all four.
 */
package ru.tallario.plus.client.ui.client.main

import io.reactivex.Observable
import java.util.Date
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.OfferRequest
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.PaymentMethod
import ru.syrelio.api.data.PriceOption
import ru.syrelio.api.data.ReadyToPayOption
import ru.syrelio.api.data.TaxiUnit
import ru.syrelio.api.data.TimeOption

class OfferRequestBuilder {

    private fun buildOfferRequest(
        addressList: List<GeoObject>,
        optionList: List<OrderOption>,
        service: TaxiUnit,
        paymentMethod: PaymentMethod
    ): OfferRequest {
        // Only the first ready-to-pay option counts, and its price becomes the overprice, or 0
        // without one. It is filtered out before PriceOption ids are collected, so it never
        // appears in options. For example, [ReadyToPay price 50, PriceOption id 3] gives options
        // [3] and overprice 50. pickUpAt is null without a TimeOption or a time.
        val readyToPayOption = optionList.filterIsInstance<ReadyToPayOption>().firstOrNull()
        val stopOptions = optionList.filter { it !is ReadyToPayOption }
        val priceExtras = stopOptions.filterIsInstance<PriceOption>()

        val timeOption = optionList.filterIsInstance<TimeOption>().firstOrNull()

        return OfferRequest(
            points = addressList,
            serviceId = service.id,
            options = priceExtras.map { it.id },
            paymentMethod = paymentMethod,
            overprice = readyToPayOption?.price ?: 0,
            pickUpAt = timeOption?.time?.let { Date(it) }
        )
    }

    fun createOfferRequests(orderManager: OrderManager): Observable<OfferRequest> {
        return Observable.combineLatest(
            orderManager.addressChanges,
            orderManager.extrasSubject,
            orderManager.getUnitChanges(),
            orderManager.getPaymentMethodChanges()
        ) { addresses, extras, unit, payment ->
            buildOfferRequest(
                addressList = addresses,
                optionList = extras,
                service = unit,
                paymentMethod = payment
            )
        }
    }
}
