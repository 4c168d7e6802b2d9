/*
 * Backs the waiting-for-client screen by mirroring the current order into bindable fields and
 * sending the client's arrival confirmation through MobileApi. In init it subscribes to order
 * updates in the client notify, wait and late states, which set clientNotified, start the
 * countdown timer and refresh driver details. confirmArrival pushes into a subject that is paired
 * with the latest order, turned into a confirm event and sent, with hasError tracking the outcome.
 * stop ends the timer and both subscriptions for good.
 */
package ru.tallario.plus.client.ui.client.orderstate.waitclient

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import ru.syrelio.api.MobileApi
import ru.syrelio.api.notNullValues
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.Order
import ru.syrelio.api.data.OrderEvent
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.ui.client.orderstate.StateVm
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverDetailsVm

class WaitClientVm(
    orderManager: OrderManager,
    private val logger: Logger,
    val timer: ClientTimerVm,
    private val api: MobileApi,
) : BaseObservable(), StateVm {
    @get:Bindable
    val driverDetails = DriverDetailsVm()
    private val subscriptions = CompositeDisposable()
    /**
     * Starts true and is cleared at the start of each confirm; onError sets it again.
     */
    @get:Bindable
    var hasError: Boolean = true
        private set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(2)
        }
    @get:Bindable
    var clientNotified: Boolean = true
        private set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(41)
        }
    private val confirmSubject = PublishSubject.create<Unit>()

    private fun onOrderChanged(order: Order) {
        clientNotified = order.state == Order.State.CLIENT_NOTIFY
        // waitingTime is multiplied by 1000 before timer.start, so 90 becomes 90000, and this
        // happens on every matching update.
        order.waitingTime?.toInt()?.let { timer.start(it * 1000L) }
        order.car?.let { driverDetails.updateFromCar(it) }
    }

    fun confirmArrival() {
        confirmSubject.onNext(Unit)
    }

    fun stop() {
        timer.stop()
        subscriptions.clear()
    }

    override fun isStateHandled(orderState: Order.State): Boolean =
        when (orderState) {
            Order.State.CLIENT_NOTIFY, Order.State.CLIENT_WAIT, Order.State.CLIENT_LATE -> true
            else -> false
        }

    /**
     * Runs after subscriptions and confirmSubject are initialized above; moving this block higher
     * would use them before they exist.
     */
    init {
        orderManager.destinationSubject
            .notNullValues()
            .filter { order: Order -> matchesWaiting(order) }
            .subscribe(::onOrderChanged) { throwable -> logger.error(throwable) }
            .addTo(subscriptions)
        // A confirm sent before any order exists is dropped with hasError already false. A failed
        // send is reported per confirm, so later confirmArrival calls still send.
        confirmSubject
            .doOnNext { hasError = false }
            .withLatestFrom(orderManager.destinationSubject.notNullValues()) { _, order -> order }
            .map { order -> getConfirmEvent(order) }
            .flatMap { orderEvent: OrderEvent ->
                api.sendOrderEvent(orderEvent)
                    .doOnError { throwable -> onError(throwable) }
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribe(
                { },
                { throwable -> onError(throwable) },
            )
            .addTo(subscriptions)
    }

    /**
     * A fresh random UUID per event, so each confirm is a distinct event even for the same order.
     */
    private fun getConfirmEvent(order: Order): OrderEvent =
        OrderEvent(UUID.randomUUID(), order.id, OrderEvent.Kind.CONFIRM_ARRIVAL)

    private fun onError(throwable: Throwable) {
        logger.error(throwable)
        hasError = true
    }

    private fun matchesWaiting(order: Order): Boolean = isStateHandled(order.state)
}
