/*
 * Holds the order being prepared on the client as RxJava BehaviorSubjects for unit, addresses,
 * extras, meeting place, notes and payment method, and mirrors meeting place and payment method
 * into StateFlows. Construction seeds the options, unit and addresses, then subscribes to unit
 * changes so that each new known unit id fetches that service's options and publishes the
 * user-editable ones on optionsSubject. buildOrder reads the latest value of six subjects into an
 * OrderBuilder and sends the create request. extrasSubject, notesSubject, meetingPlaceSubject and
 * paymentMethodSubject get no value here, so something must set them before buildOrder.
 */
package ru.syrelio.api

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.Nearest
import ru.syrelio.api.data.Order
import ru.syrelio.api.data.OrderEvent
import ru.syrelio.api.data.OrderNote
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.PaymentMethod
import ru.syrelio.api.data.PaymentMethodOption
import ru.syrelio.api.data.PriceOption
import ru.syrelio.api.data.RatingRequest
import ru.syrelio.api.data.TaxiUnit
import ru.syrelio.api.data.TimeOption
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.ui.client.editaddress.MeetingPlace
import ru.tallario.plus.client.ui.client.main.RoutePoint
import retrofit2.Response
import java.util.UUID

class OrderManager(private val api: MobileApi, logger: Logger) {
    private val unitSubject: BehaviorSubject<TaxiUnit> = BehaviorSubject.create()
    /**
     * distinctUntilChanged compares with equals, so setting the same unit twice reaches
     * subscribers and buildOrder only once.
     */
    private val unitChanges: Observable<TaxiUnit> = unitSubject.distinctUntilChanged()
    val destinationSubject: BehaviorSubject<Nullable<Order>> = BehaviorSubject.create()
    private val statusSubject: BehaviorSubject<Any> = BehaviorSubject.create()
    private val addressesSubject: BehaviorSubject<List<GeoObject>> = BehaviorSubject.create()
    val addressChanges: Observable<List<GeoObject>> = addressesSubject
    val extrasSubject: BehaviorSubject<List<OrderOption>> = BehaviorSubject.create()
    /**
     * Wrapped in Nullable because an RxJava 2 subject cannot emit null; the StateFlow below holds
     * the bare nullable value instead.
     */
    private val meetingPlaceSubject: BehaviorSubject<Nullable<MeetingPlace>> = BehaviorSubject.create()
    val meetingPlaceChanges: Observable<Nullable<MeetingPlace>> = meetingPlaceSubject
    private val meetingPlaceFlow: MutableStateFlow<MeetingPlace?> = MutableStateFlow(null)
    val meetingPlaceState: StateFlow<MeetingPlace?> = meetingPlaceFlow.asStateFlow()
    val notesSubject: BehaviorSubject<List<OrderNote>> = BehaviorSubject.create()
    private val paymentMethodSubject: BehaviorSubject<PaymentMethod> = BehaviorSubject.create()
    private val paymentMethodChanges: Observable<PaymentMethod> = paymentMethodSubject
    /**
     * Starts at CASH while paymentMethodSubject starts empty, so until setPaymentMethod runs, the
     * state reports CASH but buildOrder has no payment method to read.
     */
    private val paymentMethodFlow: MutableStateFlow<PaymentMethod> = MutableStateFlow(PaymentMethod.CASH)
    val paymentMethodState: StateFlow<PaymentMethod> = paymentMethodFlow.asStateFlow()
    private val disposables = CompositeDisposable()
    val optionsSubject: BehaviorSubject<List<OrderOption>> = BehaviorSubject.create()
    /**
     * Kept as one list for the object's lifetime; setNearestPlaces refills it in place.
     */
    private val nearestPlaces = mutableListOf<Nearest>()

    init {
        // Seeded before the unit pipeline subscribes, so subscribers always find a list here even
        // before any options request returns.
        optionsSubject.onNext(emptyList())
        setUnit(TaxiUnit.UNKNOWN)
        setAddresses(emptyList())
        // Units with ids 5, 5, 7 in turn start requests for 5 and 7 only, and UNKNOWN starts none.
        // A failed request is logged and becomes an empty stream, so one failure does not end this
        // subscription.
        unitChanges.filter(::isKnownUnit)
                .map(::unitId)
                .distinctUntilChanged()
                .flatMap { serviceId ->
                    requestService(serviceId)
                            .doOnError(logger::error)
                            .onErrorResumeNext(Observable.empty<List<OrderOption>>())
                }
                .subscribe(::onOptionListChanged, logger::error).addTo(disposables)
    }

    private fun requestService(serviceId: Int): Observable<List<OrderOption>> = api.getServiceOptions(serviceId)

    private fun isUserEditable(option: OrderOption): Boolean = !option.readonly && option !is PaymentMethodOption

    /**
     * Mutates the TimeOption in place before publishing. Example: if the list holds an option with
     * id 19 that is a PriceOption with price 50, the first TimeOption gets price 50; if there is
     * no such option, it gets 0.
     */
    private fun onOptionListChanged(options: List<OrderOption>) {

        // Загрузить информацию о стоимости ожидания
        val price = options.firstOrNull { it.id == 19 } as? PriceOption

        // Отобрать опции, которые может установить пользователь
        val editableOptions = options.filter(::isUserEditable)

        // Установить первоначальную цену ожидания
        editableOptions.filterIsInstance<TimeOption>().firstOrNull()?.price = price?.price ?: 0
        optionsSubject.onNext(editableOptions)
    }

    private fun isKnownUnit(unit: TaxiUnit): Boolean {
        return unit != TaxiUnit.UNKNOWN
    }

    private fun unitId(unit: TaxiUnit): Int {
        return unit.id
    }

    private fun applyService(builder: OrderBuilder, service: TaxiUnit): OrderBuilder {
        return builder.taxiUnit(service)
    }

    private fun applyNotes(builder: OrderBuilder, notes: List<OrderNote>): OrderBuilder {
        return builder.notes(notes)
    }

    private fun applyItems(builder: OrderBuilder, items: List<GeoObject>): OrderBuilder {
        return builder.addresses(items)
    }

    private fun applyExtras(builder: OrderBuilder, items: List<OrderOption>): OrderBuilder {
        return builder.options(items)
    }

    private fun applyPaymentMethod(builder: OrderBuilder, paymentMethod: PaymentMethod): OrderBuilder {
        return builder.paymentMethod(paymentMethod)
    }

    private fun applyMeetingPlace(builder: OrderBuilder, place: Nullable<MeetingPlace>): OrderBuilder {
        return builder.meetingPlace(place.value)
    }

    /**
     * build runs only here, after every withLatestFrom step has filled the builder.
     */
    private fun createOrderSource(builder: OrderBuilder) = api.createOrder(builder.build())

    /**
     * Each call makes a new random event id, so repeated cancels are separate events for the same
     * order.
     */
    fun cancelOrder(orderId: UUID): Observable<Response<Void>> {
        val event = OrderEvent(UUID.randomUUID(), orderId, OrderEvent.Kind.CANCEL_ORDER)
        return api.sendOrderEvent(event)
    }

    /**
     * withLatestFrom subscribes to each subject before the single builder is emitted, and
     * BehaviorSubjects replay their latest value at once. If any of the six has no value yet, the
     * builder is dropped and the stream completes without a request. switchMap then sends the
     * create request.
     */
    fun buildOrder() =
        Observable.just(OrderBuilder())
                .withLatestFrom(unitChanges, ::applyService)
                .withLatestFrom(addressChanges, ::applyItems)
                .withLatestFrom(extrasSubject, ::applyExtras)
                .withLatestFrom(paymentMethodChanges, ::applyPaymentMethod)
                .withLatestFrom(meetingPlaceChanges, ::applyMeetingPlace)
                .withLatestFrom(notesSubject, ::applyNotes)
                .switchMap(::createOrderSource)

    /**
     * Returns the live list, so its contents change on the next setNearestPlaces.
     */
    fun getNearestPlaces(): List<Nearest> {
        return nearestPlaces
    }

    fun getStatusSubject(): BehaviorSubject<Any> {
        return statusSubject
    }

    fun getPaymentMethodChanges(): Observable<PaymentMethod> {
        return paymentMethodChanges
    }

    fun getUnit(): TaxiUnit = unitSubject.value ?: TaxiUnit.UNKNOWN

    /**
     * null becomes UNKNOWN, which the init filter skips, so no options request is made.
     */
    fun setUnit(unit: TaxiUnit?) = unitSubject.onNext(unit ?: TaxiUnit.UNKNOWN)

    fun getUnitChanges(): Observable<TaxiUnit> {
        return unitChanges
    }

    fun hasAddresses(): Boolean {
        return (addressesSubject.value?.size ?: 0) > 0
    }

    fun rateOrder(orderId: UUID, rating: Byte): Observable<*> {
        return api.sendRating(RatingRequest(orderId, rating))
    }

    /**
     * Removes by position point.index, not by value. An index outside the list leaves the contents
     * unchanged but still emits a new list.
     */
    fun removeAddress(point: RoutePoint) {
        val addresses = addressesSubject.value ?: emptyList()
        val newAddresses = addresses.filterIndexed { index, address ->
            index != point.index
        }
        setAddresses(newAddresses)
    }

    fun getAddresses(): List<GeoObject> = addressesSubject.value ?: emptyList()

    fun setAddresses(addressList: List<GeoObject>) = addressesSubject.onNext(addressList)

    /**
     * Both updates must stay together so Rx and Flow subscribers see the same meeting place.
     */
    fun setMeetingPlace(place: MeetingPlace?) {
        meetingPlaceSubject.onNext(Nullable(place))
        meetingPlaceFlow.value = place
    }

    fun setNearestPlaces(nearest: List<Nearest>) {
        nearestPlaces.clear()
        nearestPlaces.addAll(nearest)
    }


    /**
     * Updates both streams together so getPaymentMethodChanges and paymentMethodState agree.
     */
    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        paymentMethodSubject.onNext(paymentMethod)
        paymentMethodFlow.value = paymentMethod
    }
}
