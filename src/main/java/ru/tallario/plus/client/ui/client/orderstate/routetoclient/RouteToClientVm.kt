/*
 * Feeds the route-to-client screen from order updates. The subscription made at construction keeps
 * only orders in a state that isStateHandled accepts. For each one it starts the driver timer from
 * waitingTime and refreshes the driver details from the car. dispose stops the timer and ends the
 * subscription.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient

import androidx.databinding.BaseObservable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.Order
import ru.syrelio.api.notNullValues
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.ui.client.orderstate.StateVm

class RouteToClientVm @Inject constructor(
    orderManager: OrderManager,
    logger: Logger,
    val timerVm: DriverTimerVm
) : BaseObservable(), StateVm {

    val driverDetailsVm = DriverDetailsVm()

    override fun isStateHandled(orderState: Order.State) = when (orderState) {
        Order.State.DRIVER_WAIT,
        Order.State.DRIVER_LATE -> true

        else -> false
    }

    private var subscription: Disposable? = orderManager.destinationSubject
        .notNullValues()
        .filter { isStateHandled(it.state) }
        .subscribe(::onOrderChanged) {
            logger.error(it)
        }

    private fun onOrderChanged(order: Order) {
        order.waitingTime?.let {
            // waitingTime is taken as seconds, so 90 becomes 90000 ms. start is called again on
            // every handled update that carries it.
            timerVm.start(it.toInt() * 1000L)
        }
        order.car?.let {
            driverDetailsVm.updateFromCar(it)
        }
    }

    fun dispose() {
        // The timer is stopped before unsubscribing, and no further update can start it again
        // afterwards.
        timerVm.stop()
        subscription?.dispose()
    }
}
