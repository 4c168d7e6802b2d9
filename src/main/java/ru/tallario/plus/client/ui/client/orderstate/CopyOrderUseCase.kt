/*
 * Copies an existing order's points, notes, payment method, meeting place, service and editable
 * options into the order manager. Time, comment and ready-to-pay options are rebuilt from the
 * manager's current option templates, and are dropped when no template exists.
 */
package ru.tallario.plus.client.ui.client.orderstate

import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.NoteKind
import ru.syrelio.api.data.Order
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.ReadyToPayOption
import ru.syrelio.api.data.TimeOption
import ru.syrelio.api.data.CommentOption

class CopyOrderUseCase(
    private val orderManager: OrderManager
) {

    fun copyOrder(order: Order) {
        orderManager.setAddresses(order.points)
        orderManager.notesSubject.onNext(order.notes)
        orderManager.setPaymentMethod(order.paymentMethod)
        orderManager.setMeetingPlace(order.place)
        orderManager.setUnit(order.service)
        val options = ArrayList<OrderOption>()
        // Readonly options are left out; the rest are kept as they are.
        options.addAll(order.options.filter { !it.readonly })
        order.pickUpTime?.let {
            // The template comes from the manager's current option list; if that is null or has no
            // TimeOption, the pick-up time is lost.
            val timeOption = orderManager.optionsSubject.value?.filterIsInstance<TimeOption>()?.firstOrNull()
            timeOption?.copy(time = it.time)?.let(options::add)
        }
        order.notes.firstOrNull { it.kind == NoteKind.GENERAL }?.let {
            val commentOption = orderManager.optionsSubject.value?.filterIsInstance<CommentOption>()?.firstOrNull()
            commentOption?.copy(comment = it.text)?.let(options::add)
        }
        // A null overprice counts as 0, so only a positive value adds a price: 150 gives price
        // 150, while 0 adds nothing.
        if ((order.overprice ?: 0) > 0) {
            val readyToPay = orderManager.optionsSubject.value?.filterIsInstance<ReadyToPayOption>()?.firstOrNull()
            readyToPay?.copy(price = order.overprice ?: 0)?.let(options::add)
        }
        orderManager.extrasSubject.onNext(options)
    }
}
