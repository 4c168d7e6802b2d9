/*
 * Bindable state for an order in the ON_WAY state. One stream copies each non-null ON_WAY order
 * from the destination subject into display fields, notifying the binding after each update. A
 * second stream takes each rating passed to rate, runs it through the review manager, pairs the
 * result with the latest order and sends it to the order manager. Rating errors block rating and
 * show an error dialog. Both subscriptions sit in one composite that clearDisposables empties.
 */
package ru.tallario.plus.client.ui.client.orderstate.onway

import android.util.Log

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import org.taxi42.client.BR
import org.taxi42.client.R

import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.RatingEvent
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.Order
import ru.syrelio.api.notNullValues
import ru.syrelio.core.UUIDs
import ru.syrelio.logging.Logger
import ru.syrelio.review.ReviewManager
import ru.syrelio.ui.dialog.error.ErrorDialog
import ru.tallario.plus.client.ui.client.acquiring.DialogService
import ru.tallario.plus.client.ui.client.orderstate.StateVm
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverDetailsVm

class OnWayVm(
    private val orderManager: OrderManager,
    private val logger: Logger,
    private val dialogService: DialogService,
    private val analytics: Analytics,
    private val reviewManager: ReviewManager
): BaseObservable(), StateVm {

    /**
     * One instance is updated in place from each order's car, so the binding always sees the same
     * object.
     */
    private val driverDetails = DriverDetailsVm()
    private val disposables = CompositeDisposable()
    /**
     * Null means the order carries no rating, and getStars then reports 0.
     */
    private var stars: Byte? = null
    private var rateBlocked = false

    /**
     * Each display string falls back to "-" when its source value is missing or not positive.
     */
    private var distance: String = "-"
    private var waitingTime: String = "-"
    private var price: String = "-"
    private var cost: String = "-"

    private val starsSubject = PublishSubject.create<Byte>()

    init {
        orderManager.destinationSubject
            .notNullValues()
            .filter { isStateHandled(it.state) }
            .subscribe(
                {
                    onOrderChanged(it)
                }, {
                    logger.error(it)
                }
            )
            .addTo(disposables)

        // withLatestFrom drops any review result that arrives before a non-null order has been
        // seen. Inside the inner flatMap, a failed rateOrder call is reported and then replaced by
        // an empty stream, so one failure does not end the chain.
        starsSubject
            .flatMap { reviewManager.requestReview(it) }
            .withLatestFrom(
                orderManager.destinationSubject.notNullValues(),
                BiFunction { stars: Byte, order: Order ->
                    RateRequest(order.id, stars)
                }
            )
            .doOnNext {
                // Rating is unblocked before the request is sent, and onRateError sets it back to
                // blocked if the request fails.
                setRateBlocked(false)
            }
            .flatMap { request ->
                orderManager
                    .rateOrder(request.orderId, request.stars)
                    .map { request }
                    .doOnError { onRateError(it) }
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribe(
                {
                    Log.d("MIX", "success rated")
                }, {
                    // An error outside the rating request ends this chain.
                    onRateError(it)
                }
            )
            .addTo(disposables)
    }

    override fun isStateHandled(orderState: Order.State): Boolean {
        return orderState == Order.State.ON_WAY
    }

    fun clearDisposables() {
        disposables.clear()
    }

    @Bindable
    fun getStars(): Byte = stars ?: 0

    @Bindable
    fun getDistance(): String = distance

    @Bindable
    fun getWaitingTime(): String = waitingTime

    @Bindable
    fun getPrice(): String = price

    @Bindable
    fun getTotalCost(): String = cost

    @Bindable
    fun getDriverDetails(): DriverDetailsVm {
        return driverDetails
    }

    @Bindable
    fun isRateBlocked(): Boolean = rateBlocked

    /**
     * The analytics event is tracked before the rating enters the stream. It uses UUIDs.nil as the
     * id when no order is current.
     */
    fun rate(stars: Byte) {
        val order = orderManager.destinationSubject.value?.value
        val id = order?.id ?: UUIDs.nil

        analytics.track(RatingEvent(stars, id))

        starsSubject.onNext(stars)
    }

    private fun onRateError(throwable: Throwable) {
        setRateBlocked(true)
        logger.error(throwable)
        dialogService.show(ErrorDialog(null, R.string.rate_order_error))
    }

    private fun updateDistance(distanceMeters: Int?) {
        this.distance = distanceMeters?.let { formatDistance(it) } ?: "-"
        notifyPropertyChanged(BR.distance)
    }

    private fun updatePrice(price: Int) {
        // Integer division drops the remainder, so 12345 becomes "123".
        this.price = if (price > 0) (price / 100).toString() else "-"
        notifyPropertyChanged(BR.price)
    }

    private fun setRateBlocked(rateBlocked: Boolean) {
        this.rateBlocked = rateBlocked
        notifyPropertyChanged(BR.rateBlocked)
    }

    private fun setStars(stars: Byte?) {
        this.stars = stars
        notifyPropertyChanged(BR.stars)
    }

    private fun formatDistance(distanceMeters: Int): String {
        // Meters are shown as kilometers with three decimals, so 1500 becomes 1.500, with a dot or
        // comma depending on the default locale.
        return String.format(Locale.getDefault(), "%.3f", distanceMeters / 1_000.0)
    }

    private fun formatDuration(durationMillis: Long): String {
        return if (durationMillis > 0) {
            // m:ss prints minutes and seconds, so 125000 ms becomes 2:05.
            SimpleDateFormat("m:ss", Locale.getDefault()).format(Date(durationMillis))
        } else {
            "-"
        }
    }

    private fun onOrderChanged(order: Order) {
        order.car?.let { driverDetails.updateFromCar(it) }

        updateDistance(order.distance)
        updateWaitingTime(order.waitingTime)
        // The price is the option prices plus the overprice, and it is shown only when it is
        // positive.
        updatePrice(OptionPrice().calculatePrice(order))

        updateCost(order.cost)

        setStars(order.stars)
        // Rating is marked blocked whenever the order has no stars.
        setRateBlocked(order.stars == null)
    }

    private fun updateCost(bid: Int?) {
        this.cost = bid?.let {
            // %.0f rounds to whole units, so 12349 gives "123". By contrast, updatePrice
            // truncates.
            String.format(Locale.getDefault(), "%.0f", bid / 100.0)
        } ?: "-"

        notifyPropertyChanged(BR.totalCost)
    }

    private fun updateWaitingTime(waitingTime: Int?) {
        // The waiting time is in seconds and is turned into milliseconds here, so 125 shows as
        // 2:05 and 0 shows as "-".
        this.waitingTime = waitingTime?.let { formatDuration(it * 1000L) } ?: "-"

        notifyPropertyChanged(BR.waitingTime)
    }

    private data class RateRequest(
        val orderId: UUID,
        val stars: Byte
    )
}
