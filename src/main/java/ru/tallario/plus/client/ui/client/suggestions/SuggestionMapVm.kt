/*
 * Holds the map screen's state as read-only StateFlows: the current point, the address suggestion
 * for it and a loading flag. selectIndex seeds the state from the order address at the index, then
 * from the last order address, the device location or the unit's city. geocodeLocation sets
 * loading and pushes points into a subject whose switchMap pipeline calls getGeoInfo and turns the
 * reply into Success or NotFound, or into None on failure. submit writes the suggested geo object
 * into the order's address list at the selected index, only when canSubmit passes. dispose ends
 * the subscription.
 */
package ru.tallario.plus.client.ui.client.suggestions

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.syrelio.analytics.AnalyticEvent
import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.SuggestionClickEvent
import ru.syrelio.api.MobileApi
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.GeoInfo
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.GeoPoint
import ru.syrelio.api.data.TaxiUnit
import ru.tallario.location.LocationManager

class SuggestionMapVm @Inject constructor(
        private val orderManager: OrderManager,
        private val api: MobileApi,
        private val toSuggestion: ToSuggestionUseCase,
        private val selectAddress: SelectAddressUseCase,
        private val locationManager: LocationManager
) : ViewModel() {

    /**
     * Starting point used until selectIndex finds another. It stays in place when none of
     * selectIndex's sources is available.
     */
    private val locationFlow = MutableStateFlow(GeoPoint(57.000353, 40.97393))
    val location: StateFlow<GeoPoint> = locationFlow.asStateFlow()
    private val stateFlow = MutableStateFlow<State<out Suggestion>>(State.None)
    val state: StateFlow<State<out Suggestion>> = stateFlow.asStateFlow()
    private val loadingFlow = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingFlow.asStateFlow()

    /**
     * Route position to replace on submit. A null value makes canSubmit false.
     */
    private var selectedIndex: Int? = null

    /**
     * A PublishSubject emits only to current subscribers, so the subscription in init exists
     * before any geocodeLocation call.
     */
    private val querySubject = PublishSubject.create<GeoPoint>()
    private val disposables = CompositeDisposable()

    /**
     * For each request, onError resets the state and onErrorResumeNext then swallows the failure,
     * so the outer chain stays subscribed for later points.
     */
    init {
        // switchMap drops the previous request, so only the reply for the latest point updates the
        // state.
        querySubject.switchMap { p ->
            fetchGeoInfo(p)
                .doOnError { e -> onError(e) }
                .onErrorResumeNext(Observable.empty<GeoInfo>())
        }
            .subscribe(
                { r -> setGeoInfo(r) },
                { e -> onError(e) }
            ).addTo(disposables)
    }

    @Inject lateinit var analytics: Analytics

    private fun fetchGeoInfo(point: GeoPoint): Observable<GeoInfo> {
        return api.getGeoInfo(point.lat, point.lon)
    }

    private fun setGeoInfo(info: GeoInfo) {
        // The exact address is preferred, and otherwise the first nearest object is used. For
        // example, a null address with three nearest objects suggests the first of them.
        if (info.address != null) {
            val data = toSuggestion.fromGeoObject(info.address)
            stateFlow.value = State.Success(data)
        } else if (!info.nearest.isEmpty()) {
            val data = toSuggestion.fromGeoObject(info.nearest[0].geoObject)
            stateFlow.value = State.Success(data)
        } else {
            stateFlow.value = State.NotFound
        }

        loadingFlow.value = false
    }

    /**
     * A failure clears the suggestion, so canSubmit stays false until a later reply succeeds.
     */
    private fun onError(e: Throwable) {
        stateFlow.value = State.None
        loadingFlow.value = false
    }

    private fun findGeoObjectAt(index: Int?): GeoObject? {
        val addresses = orderManager.getAddresses()
        // An index of -1, or one equal to the list size, gives null, and selectIndex then falls
        // back.
        return if (index != null && index >= 0 && index < addresses.size) {
            addresses[index]
        } else {
            null
        }
    }

    /**
     * Only a GeoSuggestion result carries a GeoObject, so other Suggestion types give null.
     */
    private fun selectedGeoObject(): GeoObject? {
        val state = stateFlow.value
        return if (state is State.Success) {
            if (state.result is GeoSuggestion) {
                state.result.geoObject
            } else {
                null
            }
        } else {
            null
        }
    }

    fun selectIndex(index: Int?) {
        selectedIndex = index
        var selectedAt = findGeoObjectAt(index)
        if (selectedAt == null) {
            // иначе берём последний адрес маршрута
            selectedAt = orderManager.getAddresses().lastOrNull()
        }
        val loc = locationManager.location

        // If there is no address, no device location and the unit is UNKNOWN, the location and
        // state keep their earlier values. With the device location or the city, the state becomes
        // None, so canSubmit is false until a geocode succeeds.
        if (selectedAt != null) {
            locationFlow.value = selectedAt.location
            stateFlow.value = State.Success(toSuggestion.fromGeoObject(selectedAt))
        } else if (loc != null) {
            locationFlow.value = GeoPoint(loc.latitude, loc.longitude)
            stateFlow.value = State.None
        } else if (orderManager.getUnit() != TaxiUnit.UNKNOWN) {
            locationFlow.value = orderManager.getUnit().city.location
            stateFlow.value = State.None
        }
    }

    fun submit() {
        analytics.track(AnalyticEvent("submit_click"))

        val geoObject = selectedGeoObject()
        val index = selectedIndex

        // The geo object and index are read once into locals and checked here before use.
        if (canSubmit() && geoObject != null && index != null) {
            val state = stateFlow.value
            if (state is State.Success) {
                val data = state.result
                analytics.track(SuggestionClickEvent(data.address, data.subtitle, data.title, "map"))
            }
            val addressList = orderManager.getAddresses()
            selectAddress.updateAddressList(index, geoObject, addressList)
        }
    }

    fun canSubmit(): Boolean {
        if (selectedIndex != null && stateFlow.value is State.Success) {
            val geoObject = selectedGeoObject() ?: return false
            // A Success state is not enough on its own, because the object must also pass
            // isSuitableLevel.
            return GeoObjectHelper.isSuitableLevel(geoObject)
        }

        return false
    }

    fun dispose() {
        disposables.dispose()
    }

    fun geocodeLocation(location: GeoPoint) {
        val e = AnalyticEvent("map_geocode")
        // The coordinates are recorded as "lat, lon" text, for example "55.1, 37.2".
        e.put("location", "${location.lat}, ${location.lon}")
        analytics.track(e)

        // Loading stays true until setGeoInfo or onError clears it. Under switchMap, a superseded
        // request never clears it, and only the latest request does.
        loadingFlow.value = true
        querySubject.onNext(location)
    }
}
