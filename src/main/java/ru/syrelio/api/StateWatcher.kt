/*
 * Keeps the order manager's status and destination subjects in step with the server's list of
 * active orders. restore fetches orders once, and if any is active it seeds both subjects and
 * calls start. start then polls every five seconds. Each poll result is paired with the latest
 * destination and handled on the main thread, and polling stops itself once no current order
 * remains. start always drops any earlier subscription first, so it can be called again.
 */
package ru.syrelio.api

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import ru.syrelio.api.data.Order
import ru.syrelio.api.errors.AccessDeniedException
import ru.syrelio.core.UserManager
import ru.syrelio.logging.Logger
import java.util.concurrent.TimeUnit

class StateWatcher(
    private val api: MobileApi,
    private val orderManager: OrderManager,
    private val userManager: UserManager,
    private val logger: Logger
) {

    private var disposable: Disposable? = null

    fun start() {
        disposeSubscription()
        // Pairs the fetched list with the latest destination, unwrapping Nullable so current may
        // be null.
        val orderDsl: BiFunction<List<Order>, Nullable<Order>, Data> = BiFunction { active, current ->
            Data.Success(
                active = active,
                current = current.value
            )
        }
        // withLatestFrom emits only after destinationSubject has emitted once. Errors are turned
        // into Data.Error inside flatMap, so one failed request does not end the polling.
        disposable = Observable.interval(5L, TimeUnit.SECONDS)
            .flatMap {
                api.getActiveOrders()
                    .withLatestFrom(orderManager.destinationSubject, orderDsl)
                    .onErrorReturn { Data.Error(it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onUpdateReceived(it) },
                { logger.error(it) }
            )
    }

    private fun disposeSubscription() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Emits true when any fetched order is neither CANCELED nor ARRIVED; when logged out it emits
     * false from an empty list.
     */
    fun restore(): Observable<Boolean> {
        return Observable
            .defer {
                if (userManager.isLoggedIn) {
                    api.getActiveOrders()
                } else {
                    Observable.just(emptyList<Order>())
                }
            }
            // An access-denied error triggers a resubscription
            .retryWhen { original ->
                original.switchMap<Any> { t ->
                    if (t is AccessDeniedException) {
                        // Emitting any item resubscribes at once, rerunning the deferred fetch;
                        // other errors end the stream.
                        Observable.just(1)
                    } else {
                        Observable.error<Any>(t)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { initialize(orderList = it) }
            .onErrorResumeNext { t: Throwable -> Observable.error(t) }
            .map { list -> list.any { isActiveState(state = it.state) } }
    }

    private fun initialize(orderList: List<Order>) {
        // Only an active order starts polling, yet the whole unfiltered list is published as
        // status.
        orderList.firstOrNull { isActiveState(it.state) }
            ?.also {
                orderManager.getStatusSubject().onNext(orderList)
                orderManager.destinationSubject.onNext(Nullable(it))
                start()
            }
    }

    private fun isActiveState(state: Order.State): Boolean {
        return !setOf(Order.State.CANCELED, Order.State.ARRIVED).contains(state)
    }

    private fun onUpdateReceived(data: Data) {
        when (data) {
            is Data.Success -> updateActiveOrders(data.active, data.current)
            is Data.Error -> logger.error(Exception("StateWatcher: Error on update received.", data.error))
        }
    }

    private fun updateActiveOrders(orderList: List<Order>, order: Order?) {
        // Unlike isActiveState, this removes only CANCELED, so ARRIVED orders stay in the
        // published list.
        val active = orderList
            .filter { it.state != Order.State.CANCELED }
        orderManager.getStatusSubject().onNext(active)
        // Keeps the previously selected order if it is still listed, otherwise takes the first.
        // For example, previous id 7 with ids [3, 7] gives 7, previous id 9 gives 3, and an empty
        // list gives null, which stops polling.
        val current = active.firstOrNull { it.id == order?.id } ?: active.firstOrNull()
        orderManager.destinationSubject.onNext(Nullable(current))
        if (current == null) {
            disposeSubscription()
        }
    }

    /**
     * Lets poll errors travel as values instead of terminating the interval stream.
     */
    private sealed class Data {
        data class Success(
            val active: List<Order>,
            val current: Order?
        ) : Data()

        data class Error(val error: Throwable) : Data()
    }

}
