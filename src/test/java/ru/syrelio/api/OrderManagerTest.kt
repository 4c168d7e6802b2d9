/*
 * Drives OrderManager against a stub API and checks what buildOrder sends, with every order that
 * reaches createOrder recorded in sent. Calls other than createOrder get an empty list. The first
 * test fills every part of the draft and checks each field of the sent order. The second sets only
 * a unit and a single address and checks that nothing is sent.
 */
package ru.syrelio.api

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.syrelio.api.data.CommentOption
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.GeoPoint
import ru.syrelio.api.data.NoteKind
import ru.syrelio.api.data.Order
import ru.syrelio.api.data.OrderNote
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.PaymentMethod
import ru.syrelio.api.data.PaymentOption
import ru.syrelio.api.data.ReadyToPayOption
import ru.syrelio.api.data.TaxiUnit
import ru.syrelio.api.data.TimeOption
import ru.syrelio.api.data.NewMeetingPlace
import java.lang.reflect.Proxy
import java.util.Date
import java.util.UUID

class OrderManagerTest {

    private val sent = mutableListOf<Order>()

    /** MobileApi as the order draft uses it: createOrder answers with the order it got. */
    private val api = Proxy.newProxyInstance(MobileApi::class.java.classLoader, arrayOf(MobileApi::class.java)) { _, method, args ->
        when (method.name) {
            "createOrder" -> Observable.just(args[0] as Order).doOnNext { sent += it }
            else -> Observable.just(emptyList<OrderOption>())
        }
    } as MobileApi

    private val city = GeoObject(UUID.randomUUID(), 4, GeoPoint(57.0, 41.0), emptyList())
    private val unit = TaxiUnit(7, "Такси 42", city, "+74932000000")

    @Test
    fun draftBecomesTheOrderThatIsSent() {
        // The error callback rethrows, so a failure inside the manager surfaces in the test.
        val manager = OrderManager(api, { throw it })
        val from = GeoObject(UUID.randomUUID(), 8, GeoPoint(57.0, 41.0), emptyList())
        val to = GeoObject(UUID.randomUUID(), 8, GeoPoint(57.1, 41.1), emptyList())
        val place = NewMeetingPlace().apply { id = UUID.randomUUID(); name = "2 подъезд"; objectId = from.id }
        // One hour ahead, in milliseconds.
        val pickUp = System.currentTimeMillis() + 3_600_000
        val baby = PaymentOption(3, "Детское кресло", 100, false)

        manager.setUnit(unit)
        manager.setAddresses(listOf(from, to))
        val time = TimeOption(2, "Время", pickUp, false)
        manager.extrasSubject.onNext(listOf(
            baby,
            time,
            ReadyToPayOption(4, "Готов доплатить", 5000, false),
            CommentOption(1, "Комментарий", "у входа", false)
        ))
        manager.setPaymentMethod(PaymentMethod.CASH)
        manager.setMeetingPlace(place)
        manager.notesSubject.onNext(listOf(OrderNote("у входа", NoteKind.GENERAL)))

        val order = manager.buildOrder().blockingFirst()

        assertEquals(listOf(order), sent)
        assertEquals(unit, order.service)
        assertEquals(listOf(from, to), order.points)
        // Of the four extras, only the payment and time options stay in options. The ready-to-pay
        // amount becomes overprice, the time option's value becomes pickUpTime, and notes come
        // from notesSubject.
        assertEquals(listOf(baby, time), order.options)
        assertEquals(5000, order.overprice)
        assertEquals(Date(pickUp), order.pickUpTime)
        assertEquals(place, order.place)
        assertEquals(listOf(OrderNote("у входа", NoteKind.GENERAL)), order.notes)
        assertEquals(PaymentMethod.CASH, order.paymentMethod)
    }

    @Test
    fun noOrderIsSentUntilEveryPartOfTheDraftIsSet() {
        val manager = OrderManager(api, { throw it })
        manager.setUnit(unit)
        manager.setAddresses(listOf(city))

        // blockingFirst(null) returns null only if buildOrder completes without an item, so the
        // incomplete draft must neither emit nor hang.
        assertNull(manager.buildOrder().blockingFirst(null))
        assertEquals(emptyList<Order>(), sent)
    }
}
