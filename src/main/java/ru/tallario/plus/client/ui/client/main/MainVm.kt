/*
 * Drives the main order-entry screen. It mirrors order, payment, option and login state from
 * OrderManager and UserManager into data-binding properties and a route-point list, and turns user
 * actions into analytics events, navigation and order submission. The init block wires each stream
 * into one CompositeDisposable. Address changes update the shown address and route list, and in a
 * separate chain start a place lookup that is published through routePoints. Offer requests set
 * loading, and each resolved Offer sets the unit and discount. Submitting disables the order
 * button and may ask for confirmation; it then checks the default payment method against freshly
 * loaded methods and builds the order, which either opens the order-state screen or ends in an
 * error dialog.
 */
package ru.tallario.plus.client.ui.client.main

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.taxi42.client.R
import ru.syrelio.addressing.ShortAddressFormatter
import ru.syrelio.analytics.AnalyticEvent
import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.MeetingPlaceClickEvent
import ru.syrelio.analytics.RoutePointEvent
import ru.syrelio.analytics.SubmitOrderClickEvent
import ru.syrelio.api.MobileApi
import ru.syrelio.api.Nullable
import ru.syrelio.api.OrderManager
import ru.syrelio.api.PlaceRepository
import ru.syrelio.api.ResetOrderUseCase
import ru.syrelio.api.StateWatcher
import ru.syrelio.api.data.AccountKind
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.NewMeetingPlace
import ru.syrelio.api.data.Offer
import ru.syrelio.api.data.Order
import ru.syrelio.api.data.PaymentMethod
import ru.syrelio.api.data.TaxiUnit
import ru.syrelio.api.data.TimeOption
import ru.syrelio.api.errors.CardExpiredException
import ru.syrelio.api.errors.NotEnoughMoneyException
import ru.syrelio.api.errors.OrderExistException
import ru.syrelio.api.errors.PaymentDeclinedException
import ru.syrelio.api.errors.PaymentNotAvailableException
import ru.syrelio.core.User
import ru.syrelio.core.UserManager
import ru.syrelio.data.PaymentMethodRepo
import ru.syrelio.logging.Logger
import ru.syrelio.ui.dialog.RxDialog
import ru.syrelio.ui.dialog.error.ErrorDialog
import ru.syrelio.ui.dialog.error.OrderExistsDialog
import ru.syrelio.ui.dialog.payment.PaymentErrorDialog
import ru.tallario.navigation.EditAddressDetails
import ru.tallario.navigation.EditPaymentTarget
import ru.tallario.navigation.MainTarget
import ru.tallario.navigation.Navigator
import ru.tallario.navigation.OptionListTarget
import ru.tallario.navigation.OrderStateTarget
import ru.tallario.navigation.RegisterTarget
import ru.tallario.navigation.SuggestionTarget
import ru.tallario.plus.client.RemoteConfig
import ru.tallario.plus.client.ui.client.acquiring.DialogService
import ru.tallario.plus.client.ui.client.editaddress.IdentityItem
import ru.tallario.plus.client.ui.client.editaddress.MeetingPlace
import ru.tallario.plus.client.ui.client.suggestions.OnItemListener
import ru.tallario.plus.client.ui.dialogs.confirm.ConfirmDialog
import ru.tallario.plus.client.ui.dialogs.tariff.TariffDialog
import ru.tallario.plus.client.utils.ToDisplayItem
import java.util.Date

/**
 * Implements OnItemListener so that RoutePointsAdapter, which is built with this instance, reports
 * clicks and long clicks on route points back here.
 */
class MainVm(
    private val dialogService: DialogService,
    private val orderManager: OrderManager,
    private val userManager: UserManager,
    private val logger: Logger,
    private val analytics: Analytics,
    private val navigator: Navigator,
    private val context: Context,
    private val stateWatcher: StateWatcher,
    private val mobileApi: MobileApi,
    private val remoteConfig: RemoteConfig,
    private val placeRepo: PlaceRepository,
    private val resetOrder: ResetOrderUseCase,
    private val paymentMethodRepo: PaymentMethodRepo
) : BaseObservable(), OnItemListener<RoutePoint> {

    /**
     * The outcome of one submission attempt: either the built order to start, or a dialog to show.
     * onSubmitResult dispatches on the subtype.
     */
    sealed class SubmitResult {
        data class Success(val order: Order) : SubmitResult()
        data class Error(val dialog: RxDialog) : SubmitResult()
    }

    /**
     * Holds every subscription made here, including those on dialogs built during submission, so
     * they all stay alive until disposeAll.
     */
    private val disposables = CompositeDisposable()
    /**
     * Emits once per refresh() call; the init block pairs each emission with the latest TaxiUnit.
     */
    private val refreshSubject = PublishSubject.create<Unit>()

    /**
     * clear() also disposes the subscriptions made in init, and nothing recreates them, so after
     * this call the properties stop following the managers. The container itself can still accept
     * new subscriptions.
     */
    fun disposeAll() {
        disposables.clear()
    }

    fun openEditAddress() {
        analytics.track(AnalyticEvent(name = "edit_address_click"))
        navigator.navigateTo(EditAddressDetails())
    }

    fun openEditOptions() {
        analytics.track(AnalyticEvent(name = "edit_options_click"))
        navigator.navigateTo(OptionListTarget())
    }

    fun openEditPayment() {
        analytics.track(AnalyticEvent(name = "edit_payment_click"))
        // Reads the current option snapshot without subscribing. A missing list, no TimeOption or
        // a time of 0L all give null, so a time of 0L opens the payment screen with no end time.
        val time = orderManager.optionsSubject.value
            ?.filterIsInstance<TimeOption>()
            ?.firstOrNull()
            ?.time
        val endTimePick = if (time != null && time != 0L) Date(time) else null
        navigator.navigateTo(EditPaymentTarget(endTimePick))
    }

    // The values passed to notifyPropertyChanged are the data binding field ids.
    @Bindable
    var paymentAccountKind: AccountKind = AccountKind.CASH
        private set(value) {
            field = value
            notifyPropertyChanged(1)
        }

    @Bindable
    var discount: Int = 0
        private set(value) {
            field = value
            notifyPropertyChanged(18)
        }

    /**
     * Starts as null so observers can tell "not looked up yet" from a lookup that produced an
     * empty list.
     */
    private val routePointsState = MutableStateFlow<List<MeetingPlace>?>(null)

    val routePoints: StateFlow<List<MeetingPlace>?> = routePointsState.asStateFlow()

    fun refresh() {
        refreshSubject.onNext(Unit)
    }

    @Bindable
    var address: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(57)
        }

    @Bindable
    var loading = false
        private set(value) {
            field = value
            notifyPropertyChanged(6)
        }

    @Bindable
    var paymentDetails: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(49)
        }

    @Bindable
    var loggedIn = true
        private set(value) {
            field = value
            notifyPropertyChanged(32)
        }

    @Bindable
    var canAddRoutePoint = true
        private set(value) {
            field = value
            notifyPropertyChanged(4)
        }

    @Bindable
    var offer: Offer? = null
        private set(value) {
            field = value
            notifyPropertyChanged(42)
        }

    @Bindable
    var optionCount = 0
        private set(value) {
            field = value
            notifyPropertyChanged(45)
        }

    @Bindable
    var orderButtonEnabled = true
        private set(value) {
            field = value
            notifyPropertyChanged(60)
        }

    val routePointsAdapter = RoutePointsAdapter(this)

    init {
        // withLatestFrom drops refresh calls made before getUnitChanges has emitted at least once.
        // The tariff dialog opens only when the latest unit is not UNKNOWN.
        refreshSubject
            .withLatestFrom(
                orderManager.getUnitChanges(),
                BiFunction<Unit, TaxiUnit, TaxiUnit> { _, unit -> unit }
            )
            .filter {
                it != TaxiUnit.UNKNOWN
            }.subscribe({
                showTariffDialog()
            }, logger::error).addTo(disposables)
        // This subscription keeps the address line, the route list and the add-point limit in step
        // with every address change.
        orderManager.addressChanges
            .subscribe(::onAddressChanged, logger::error)
            .addTo(disposables)
        // Only the first address drives the place lookup, and the same first address twice in a
        // row is fetched once. A lookup error sets routePoints to an empty list and the chain goes
        // on.
        orderManager.addressChanges
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .distinctUntilChanged()
            .flatMap { geoObject ->
                fetchPlace(geoObject)
                    .doOnError(logger::error)
                    .onErrorReturnItem(emptyList())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateRoutePoints, ::onPlaceError)
            .addTo(disposables)
        // A failed request resets loading in loadOffers; loading is also reset here if the
        // stream itself fails; on success onCostChanged resets it.
        loadOffers(orderManager)
            .doOnError { loading = false }
            .subscribe(::onCostChanged, logger::error)
            .addTo(disposables)
        orderManager.getPaymentMethodChanges()
            .subscribe(::onPaymentMethodChanged, logger::error)
            .addTo(disposables)
        // optionCount follows the size of each emitted option list, whatever its element types.
        orderManager.optionsSubject
            .subscribe(::onOptionListChanged, logger::error)
            .addTo(disposables)
        // applyLoginState ignores the emitted user and re-reads isLoggedIn from the manager.
        userManager.users
            .subscribe(::applyLoginState, logger::error)
            .addTo(disposables)
    }

    fun addRoutePoint() {
        // The new point's index equals the current address count. For example, with three
        // addresses, suggestions open for index 3, which appends after the last point.
        val addresses = orderManager.getAddresses()
        analytics.track(
            RoutePointEvent(
                action = "add",
                index = addresses.size
            )
        )
        navigator.navigateTo(SuggestionTarget(addresses.size))
    }

    override fun onItemLongClicked(item: RoutePoint) {
        analytics.track(
            RoutePointEvent(
                action = "remove",
                index = item.index,
                objectId = item.geoObject.id
            )
        )
        // The RoutePoint itself is handed to the manager, so the removal relies on its index and
        // geoObject as built in onAddressChanged.
        orderManager.removeAddress(item)
    }

    override fun onItemClicked(item: RoutePoint) {
        analytics.track(
            RoutePointEvent(
                action = "edit",
                index = item.index,
                objectId = item.geoObject.id
            )
        )
        navigator.navigateTo(SuggestionTarget(item.index))
    }

    private fun applyLoginState(user: User) {
        loggedIn = userManager.isLoggedIn
    }

    private fun showTariffDialog() {
        dialogService.show(TariffDialog())
    }

    /**
     * loading turns on per request before the call. switchMap drops an older request when a
     * newer one starts, so only the latest response updates the offer.
     */
    private fun loadOffers(manager: OrderManager) = OfferRequestBuilder()
        .createOfferRequests(manager)
        .doOnNext { loading = true }
        .switchMap { request ->
            mobileApi.createOffer(request)
                .doOnError {
                    // Because onErrorResumeNext with an empty Observable completes only this inner
                    // request, the outer stream survives a failed call and the next request still
                    // goes out.
                    loading = false
                    logger.error(it)
                }
                .onErrorResumeNext(Observable.empty())
        }

    private fun createOrder() {
        // Same time rule as openEditPayment: an absent time or 0L means no date for the
        // payment-method load.
        val time = orderManager.optionsSubject.value
            ?.filterIsInstance<TimeOption>()
            ?.firstOrNull()
            ?.time
        val date = if (time != null && time != 0L) Date(time) else null
        // Steps run in order: payment methods are loaded fresh, the default method is checked
        // against them, and only then is the order built. Any error from these steps becomes an
        // Error result carrying a dialog instead of reaching logger.
        paymentMethodRepo.loadFromApiRx(date)
            .doOnNext(::checkPaymentMethod)
            .flatMap { orderManager.buildOrder() }
            .observeOn(AndroidSchedulers.mainThread())
            .map(::toSuccess)
            .onErrorResumeNext(::getErrorDialog)
            .subscribe(::onSubmitResult, logger::error)
            .addTo(disposables)
    }

    private fun checkPaymentMethod(methods: List<PaymentMethod>) {
        val defaultPaymentMethod = paymentMethodRepo.getDefaultPaymentMethod()
        // Matching is by accountId. If the default account is not in the loaded list, the thrown
        // exception travels down the chain, and getErrorDialog turns it into the NOT_AVAILABLE
        // payment dialog.
        if (methods.none { it.accountId == defaultPaymentMethod.accountId }) {
            throw PaymentNotAvailableException()
        }
    }

    private fun toSuccess(order: Order): SubmitResult = SubmitResult.Success(order)

    private fun onAddressChanged(addresses: List<GeoObject>) {
        // The first address is the pickup shown in the address line; the remaining addresses
        // become route points.
        addresses.firstOrNull()?.let(::updateAddress)
        if (addresses.isNotEmpty()) {
            // Example: for a pickup plus two stops (size 3), the items are RoutePoint(1, second,
            // false) and RoutePoint(2, third, true). The flag marks the final point, because i ==
            // size - 2 holds only for the last dropped element. A single address gives an empty
            // list, and an empty address list leaves the adapter items as they were.
            addresses
                .drop(1)
                .mapIndexed { i, address ->
                    RoutePoint(i + 1, address, i == addresses.size - 2)
                }
                .let { routePointsAdapter.items = it }
        }
        // With the fallback limit of 10, ten addresses disable adding a point and nine still allow
        // it.
        canAddRoutePoint = addresses.size < readMaxRoutePoints()
    }

    private fun updateAddress(geoObject: GeoObject) {
        address = ToDisplayItem().map(geoObject, ShortAddressFormatter()).title
    }

    /**
     * Re-read on every address change. A config value that does not parse as Int is logged and
     * replaced by 10.
     */
    private fun readMaxRoutePoints() = try {
        remoteConfig.getString("max_route_point_count").toInt()
    } catch (e: Exception) {
        logger.error(e)
        10
    }

    private fun onCostChanged(it: Offer) {
        offer = it
        discount = offer?.discount ?: 0
        // Writes the offer's service back as the current unit; this is the value the refresh
        // stream later pairs with.
        orderManager.setUnit(it.service)
        loading = false
    }

    private fun onOptionListChanged(it: List<*>) {
        optionCount = it.size
    }

    private fun onPaymentMethodChanged(it: PaymentMethod) {
        paymentDetails = PaymentDetails(context).describePaymentShort(it)
        // The account kind is kept alongside the text so bindings can vary by kind, for example
        // CASH, which is also the initial value.
        paymentAccountKind = it.account.kind
    }

    fun submitOrder(confirmAction: Boolean) {
        analytics.track(SubmitOrderClickEvent(confirmAction, userManager.isLoggedIn))
        // The button stays disabled while confirmation or order creation is pending. A guest gets
        // it back at once and is sent to registration, with a MainTarget to return to.
        orderButtonEnabled = false
        if (userManager.isLoggedIn) {
            if (confirmAction) {
                showConfirmDialog()
            } else {
                createOrder()
            }
        } else {
            orderButtonEnabled = true
            navigator.navigateTo(RegisterTarget(MainTarget(true)))
        }
    }

    private fun showConfirmDialog() {
        analytics.track(AnalyticEvent(name = "order_confirmation_show"))
        val confirmDialog = ConfirmDialog(message = "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0430\u0435\u0442\u0435 \u0432\u044b\u0437\u043e\u0432?")
        // Each dialog stream is taken once, so one dialog instance triggers at most one cancel,
        // one submit and one re-enable.
        confirmDialog.cancelEvents().take(1).subscribe {
            cancelOrderConfirm()
        }.addTo(disposables)
        confirmDialog.confirmEvents().take(1).subscribe {
            submitConfirmedOrder()
        }.addTo(disposables)
        // Only a dismissal that emits false re-enables the button here. After a confirm, the
        // outcome of createOrder re-enables it.
        confirmDialog.dismissEvents().take(1).subscribe {
            if (!it) {
                orderButtonEnabled = true
            }
        }.addTo(disposables)
        dialogService.show(confirmDialog)
    }

    private fun cancelOrderConfirm() {
        analytics.track(AnalyticEvent(name = "order_confirmation_cancel_click"))
    }

    private fun submitConfirmedOrder() {
        analytics.track(AnalyticEvent(name = "order_confirmation_submit_click"))
        createOrder()
    }

    private fun fetchPlace(geoObject: GeoObject) = placeRepo.getPlace(geoObject.id)

    private fun updateRoutePoints(meetingPlace: List<MeetingPlace>) {
        routePointsState.value = meetingPlace
    }

    private fun onPlaceError(throwable: Throwable) {
        logger.error(throwable)
        routePointsState.value = emptyList()
    }

    private fun onSubmitResult(result: SubmitResult) {
        when (result) {
            is SubmitResult.Success -> startOrder(result.order)
            is SubmitResult.Error -> dialogService.show(result.dialog)
        }
    }

    private fun startOrder(order: Order) {
        // A newly built order first resets the draft through resetOrder before it is published as
        // the destination; openExistingOrder skips this reset.
        resetOrder.reset()
        orderManager.destinationSubject.onNext(Nullable(order))
        stateWatcher.start()
        navigator.navigateTo(OrderStateTarget())
        orderButtonEnabled = true
    }

    /**
     * Maps a failure to a dialog stream. An existing order needs a network call for the active
     * orders, payment failures map straight to a payment dialog, and anything else gets the
     * generic error. Every branch is then wrapped by createErrorResult.
     */
    private fun getErrorDialog(throwable: Throwable) = when (throwable) {
        is OrderExistException -> {
            mobileApi.getActiveOrders()
                .map(::buildOrderExistsDialogFromList)
        }
        is NotEnoughMoneyException,
        is CardExpiredException,
        is PaymentDeclinedException,
        is PaymentNotAvailableException -> {
            Observable.just(buildPaymentErrorDialog(throwable))
        }
        else -> {
            Observable.just(buildErrorDialogGeneric())
        }
    }.map(::createErrorResult)

    private fun buildErrorDialogGeneric(): RxDialog {
        val errorDialog = ErrorDialog(
            resId = R.string.can_not_create_order
        )
        // The generic dialog re-enables the button on confirm, in addition to the handler added by
        // createErrorResult.
        errorDialog.confirmSubject
            .subscribe {
                orderButtonEnabled = true
            }
            .addTo(disposables)
        return errorDialog
    }

    /**
     * Only the first active order returned by the API is offered in the dialog.
     */
    private fun buildOrderExistsDialogFromList(list: List<Order>) =
        buildOrderExistsDialog(list.first())

    private fun buildOrderExistsDialog(order: Order): RxDialog {
        val dialog = OrderExistsDialog(order)
        // Choosing to switch publishes the existing order as the destination and opens its state
        // screen without resetting the draft.
        dialog.switchSubject
            .subscribe {
                openExistingOrder(order)
            }
            .addTo(disposables)
        return dialog
    }

    private fun openExistingOrder(order: Order) {
        orderManager.destinationSubject.onNext(Nullable(order))
        stateWatcher.start()
        navigator.navigateTo(OrderStateTarget())
        orderButtonEnabled = true
    }

    private fun buildPaymentErrorDialog(throwable: Throwable): RxDialog {
        // Any other throwable that reaches here, which from getErrorDialog can only be
        // PaymentNotAvailableException, maps to NOT_AVAILABLE.
        val paymentError = when (throwable) {
            is NotEnoughMoneyException -> PaymentErrorDialog.Error.NOT_ENOUGH_MONEY
            is CardExpiredException -> PaymentErrorDialog.Error.CARD_EXPIRED
            is PaymentDeclinedException -> PaymentErrorDialog.Error.DECLINED
            else -> PaymentErrorDialog.Error.NOT_AVAILABLE
        }
        val dialog = PaymentErrorDialog(paymentError)
        // On submit, payment falls back to cash and createOrder runs again, starting from the
        // payment-method load and the default-method check.
        dialog.observeSubmit()
            .subscribe {
                orderManager.setPaymentMethod(PaymentMethod.CASH)
                createOrder()
            }
            .addTo(disposables)
        return dialog
    }

    private fun createErrorResult(dialog: RxDialog): SubmitResult.Error {
        // Any result emitted by the dialog re-enables the order button, on top of the
        // dialog-specific handlers.
        dialog.observeResults()
            .subscribe {
                orderButtonEnabled = true
            }
            .addTo(disposables)
        return SubmitResult.Error(dialog)
    }

    fun onMeetingPlaceClick(item: IdentityItem) {
        analytics.track(
            MeetingPlaceClickEvent(
                placeId = item.id,
                placeName = item.name
            )
        )
        // IdentityItem kinds other than these three are only tracked and change nothing.
        when (item) {
            is NoSuitableOption -> {
                openEditAddress()
            }
            is MeetingPlace -> {
                orderManager.setMeetingPlace(item)
            }
            is NotSelected -> {
                orderManager.setMeetingPlace(null)
            }
        }
    }

    /**
     * Builds the picker list in a fixed order: the not-selected entry first, then the loaded
     * places, then the current place only when it is a NewMeetingPlace, and NoSuitableOption last.
     * A current place of any other type or null adds nothing.
     */
    fun getMeetingOptions(loaded: List<IdentityItem>, current: MeetingPlace?): List<IdentityItem> {
        val options = ArrayList<IdentityItem>()
        options.add(NotSelected("\u041c\u0435\u0441\u0442\u043e \u0432\u0441\u0442\u0440\u0435\u0447\u0438 \u043d\u0435 \u0443\u043a\u0430\u0437\u0430\u043d\u043e"))
        options.addAll(loaded)
        if (current is NewMeetingPlace) {
            options.add(current)
        }
        options.add(NoSuitableOption())
        return options
    }
}
