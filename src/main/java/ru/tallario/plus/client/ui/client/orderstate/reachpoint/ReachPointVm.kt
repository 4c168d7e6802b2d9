/*
 * Shows the fare, its breakdown and the star rating once the order state is ARRIVED. The init
 * block subscribes to the destination subject and passes each matching order to onOrderChanged.
 * That method sets the bindable properties and the detailItems flow. rateOrder asks for a review,
 * then sends the rating, and disables rating while the request runs. dispose() must be called to
 * end the subscription and any pending rating request.
 */
package ru.tallario.plus.client.ui.client.orderstate.reachpoint

import androidx.databinding.BaseObservable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.taxi42.client.BR
import org.taxi42.client.R
import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.RatingEvent
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.Order
import ru.syrelio.api.data.PriceOption
import ru.syrelio.api.notNullValues
import ru.syrelio.core.UUIDs
import ru.syrelio.logging.Logger
import ru.syrelio.review.ReviewManager
import ru.syrelio.ui.dialog.error.ErrorDialog
import ru.tallario.plus.client.ui.client.acquiring.DialogService
import ru.tallario.plus.client.ui.client.orderstate.StateVm
import ru.tallario.plus.client.utils.Helper
import java.util.Locale

class ReachPointVm(
    private val orderManager: OrderManager,
    private val dialogService: DialogService,
    private val logger: Logger,
    private val analytics: Analytics,
    private val reviewManager: ReviewManager) : BaseObservable(), StateVm {

    /**
     * Holds the init subscription and each rating request, so dispose() cancels them together.
     */
    private val disposables = CompositeDisposable()

    private val mutableDetailItems = MutableStateFlow<List<DetailItem>>(emptyList())
    val detailItems = mutableDetailItems.asStateFlow()

    val hasDetails: Boolean
        get() = detailItems.value.isNotEmpty()

    var costText = "-"
        private set
    var isExpanded = true
        private set(value) {
            field = value
            notifyPropertyChanged(BR.isExpanded)
        }
    var isRateEnabled = true
        private set(value) {
            field = value
            notifyPropertyChanged(BR.isRateEnabled)
        }
    /**
     * A value of 0 means the order has no rating yet, because onOrderChanged maps null stars to 0.
     */
    var stars = 0.toByte()
        get() = field
        private set(value) {
            field = value
            notifyPropertyChanged(BR.stars)
        }

    init {
        orderManager.destinationSubject.notNullValues()
            .filter { isStateHandled(it.state) }
            .subscribe({ onOrderChanged(it) }, logger::error)
            .addTo(disposables)

    }

    override fun isStateHandled(orderState: Order.State) = orderState == Order.State.ARRIVED

    private fun onOrderChanged(order: Order) {
        setCost(order.cost)
        val list = mutableListOf<DetailItem>()
        // Distance is divided by 1000 for kilometres, so 12345 shows as "12.345". The row is added
        // only when cost is also present, and cost uses integer division by 100, so 15099 becomes
        // 150.
        order.distance?.run{
            val distance = String.format(
                "Маршрут - %.3f км", this / 1000.0
            )
            order.cost?.run{list.add(DetailItem(distance, this / 100))}
        }
        // Only a positive overprice adds a row; zero or negative adds nothing.
        order.overprice?.toInt()?.run{
            if (this > 0) {
                list.add(DetailItem("Доплата", this/100))
            }
        }
        val priceOptions = order.options.filterIsInstance<PriceOption>()
        if (priceOptions.isNotEmpty()) {
            // All option prices are summed before the integer division by 100. The helper picks
            // one of the three given endings for the option count.
            val sum = priceOptions.sumOf{ it.price } / 100
            val declOfNum = Helper.getPluralEnding(priceOptions.size, arrayOf("е", "я", "й"))
            list.add(DetailItem("${priceOptions.size} услови$declOfNum", sum))
        }
        // Seconds are integer-divided into minutes, so 150 shows as 2 min. The row needs both
        // waitingTime and waitingCost.
        order.waitingTime?.run{
            order.waitingCost?.let{ waitingCost ->
                val minutes = "Простой - ${this / 60} мин."
                list.add(DetailItem(minutes, waitingCost))
            }
        }
        mutableDetailItems.value = list
        // The panel starts expanded only when there are no detail rows.
        isExpanded = list.isEmpty()
        notifyPropertyChanged(BR.hasDetails)
        stars = order.stars ?: 0
        // Rating stays enabled only while the order has no stars.
        isRateEnabled = order.stars == null
    }

    fun rateOrder(value: Byte) {
        // The analytics event is sent even when there is no current order, with the nil UUID as
        // the id.
        val orderId = orderManager.destinationSubject.value?.value?.id ?: UUIDs.nil
        analytics.track(RatingEvent(value, orderId))
        val order = orderManager.destinationSubject.value?.value
        if (order != null) {
            // Rating is disabled before the request so repeated taps do not send it twice;
            // onRateError turns it back on.
            isRateEnabled = false
            reviewManager.requestReview(value)
                .flatMap { orderManager.rateOrder(order.id, value) }
                .subscribe({ }, this::onRateError)
                .addTo(disposables)
        }
    }
    fun toggleExpanded() {
        isExpanded = !isExpanded
    }
    private fun onRateError(e: Throwable) {
        isRateEnabled = true
        logger.error(e)
        dialogService.show(ErrorDialog(resId = R.string.rate_order_error))
    }

    fun dispose() {
        disposables.dispose()
    }
    private fun setCost(integer: Int?) {
        costText = if (integer == null) {
            "-"
        } else {
            // Java rounds half up here, so 15099 gives "151".
            String.format(Locale.getDefault(), "%.0f", integer / 100.0)
        }
        notifyPropertyChanged(BR.costText)
    }
}
