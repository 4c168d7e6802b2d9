/*
 * Drives an address suggestion screen for one address slot of an order. Typed queries are trimmed,
 * filtered by length and debounced for 400 ms before a geo search, and its results become the
 * items state. An empty query, or a send on searchChannel, shows recent addresses instead, with
 * nearest places added for the first slot. setAddressIndex must run before any click, because
 * selection reads addressIndex with !!. Clicking a suggestion either writes it into the order and
 * leaves the screen, or, when its level is not suitable, turns it into a new query centred on its
 * location.
 */
package ru.tallario.plus.client.ui.client.suggestions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.IOException
import ru.syrelio.addressing.FullAddressFormatter
import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.SearchKeywordEvent
import ru.syrelio.analytics.SuggestionClickEvent
import ru.syrelio.api.MobileApi
import ru.syrelio.api.OrderManager
import ru.syrelio.api.await
import ru.syrelio.api.data.Address
import ru.syrelio.api.data.AddressFilter
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.GeoPoint
import ru.syrelio.api.data.Nearest
import ru.syrelio.api.data.TaxiUnit
import ru.syrelio.data.AddressRepo
import ru.syrelio.logging.Logger
import ru.tallario.navigation.MainTarget
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.RemoteConfig
import ru.tallario.plus.client.utils.ToDisplayItem
import ru.tallario.plus.client.ui.client.suggestions.ItemsState.Loaded
import ru.tallario.plus.client.ui.client.suggestions.ItemsState.Loading
import ru.tallario.plus.client.ui.client.suggestions.ItemsState.NetworkError
import ru.tallario.plus.client.ui.client.suggestions.ItemsState.None
import ru.tallario.plus.client.ui.client.suggestions.ItemsState.NotFound

/**
 * State is exposed as StateFlows, and all collection runs in viewModelScope, so it stops when the
 * view model is cleared.
 */
class SuggestionListVm(
    private val orderManager: OrderManager,
    private val navigator: Navigator,
    private val addressRepo: AddressRepo,
    private val mobileApi: MobileApi,
    private val logger: Logger,
    private val toSuggestion: ToSuggestionUseCase,
    private val selectAddress: SelectAddressUseCase,
    private val analytics: Analytics,
    remoteConfig: RemoteConfig
) : ViewModel() {
    // индекс адреса в заказе, для которого выбирается подсказка
    private var addressIndex: Int? = null

    // точка, вокруг которой ищутся подсказки
    private var pickedLocation: GeoPoint? = null

    /**
     * Starts as None. It becomes Loading while a keyword search runs, NotFound for an empty search
     * result, NetworkError for IO failures, and Loaded otherwise.
     */
    private val mutableItems = MutableStateFlow<ItemsState<Suggestion>>(ItemsState.None)
    val items: StateFlow<ItemsState<Suggestion>> = mutableItems

    private val mutableQuery = MutableStateFlow("")
    val queryFlow: StateFlow<String> = mutableQuery.asStateFlow()

    /**
     * Rendezvous channel: each send suspends until the recents pipeline below receives it, so
     * every sender runs inside a coroutine.
     */
    private val searchChannel = Channel<Unit>()
    /**
     * Read once from remote config, and nothing in this class changes it later.
     */
    private val mutableMapEnabled = MutableStateFlow<Boolean>(
        remoteConfig.getBoolean("suggestion_map_enabled")
    )
    val mapEnabled: StateFlow<Boolean> = mutableMapEnabled.asStateFlow()

    init {
        // Example: " ab " trims to "ab" and is dropped, while "abc" passes and searches once no
        // newer text arrives within 400 ms. flatMapLatest cancels a search still running when a
        // newer keyword arrives. Because catch sits inside it, an error ends only that one search
        // and the outer pipeline keeps collecting.
        queryFlow
            .map { it.trim() }
            .filter { it.length > 2 }
            .debounce(400)
            .onEach(::executeBeforeSearch)
            .flatMapLatest { keyword ->
                findSuggestions(keyword)
                    .map { toItemsState(it) }
                    .catch { handleError(it) }
            }
            .onEach { mutableItems.value = it }
            .launchIn(viewModelScope)

        // Clearing the field, whitespace included, shows recents again, but only once a slot index
        // is known.
        queryFlow
            .map { it.trim() }
            .filter { it.isEmpty() && addressIndex != null }
            .onEach { searchChannel.send(Unit) }
            .launchIn(viewModelScope)

        // getRecent emits the cache, then the server list, and every update rebuilds the list. Nearest places come
        // first and only for index 0. An empty result gives None, not NotFound.
        searchChannel
            .receiveAsFlow()
            .flatMapLatest { loadRecent() }
            .onEach { last ->
                val nearest = if (addressIndex == 0) {
                    orderManager.getNearestPlaces()
                } else {
                    emptyList<Nearest>()
                }.map(toSuggestion::fromNearest)
                val result = (nearest + last)

                mutableItems.value = if (result.isEmpty()) None else Loaded(result)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Launched rather than called inline, so tracking and the Loading state do not hold up the
     * search.
     */
    private fun executeBeforeSearch(keyword: String): Job =
        viewModelScope.launch {
            analytics.track(SearchKeywordEvent(keyword))
            mutableItems.value = Loading
        }

    private suspend fun findSuggestions(keyword: String): Flow<List<Suggestion>> {
        return flow {
            // A picked location takes priority. Otherwise the first slot uses the city of the
            // order's taxi unit, and other slots use the first order address, falling back to the
            // city when the order has none.
            val location =
                if (addressIndex == 0) pickedLocation ?: computeCityLocation() else pickedLocation
                    ?: computeDefaultLocation()
            val filter = AddressFilter(keyword, location)
            val list = mobileApi.searchGeo(filter).await().items.map(toSuggestion::fromGeoObject)

            emit(list)
        }
    }

    private fun computeDefaultLocation(): GeoPoint {
        val addresses = orderManager.getAddresses()
        return if (addresses.isEmpty()) {
            computeCityLocation()
        } else {
            addresses.first().location
        }
    }

    private fun computeCityLocation(): GeoPoint {
        val unit = orderManager.getUnit()
        // Throws IllegalArgumentException for an unknown unit. Inside the search flow that
        // exception has no cause, so handleError emits nothing for it.
        require(unit != TaxiUnit.UNKNOWN) { "Taxi service is unknown" }
        return unit.city.location
    }

    private suspend fun FlowCollector<ItemsState<Suggestion>>.handleError(error: Throwable) {
        // Unwraps one level of RuntimeException, so an IOException wrapped by the API call still
        // counts as a network error. Any other error emits nothing and leaves the previous state
        // in place.
        val rootError = if (error is RuntimeException) error.cause else error

        if (rootError is IOException) {
            emit(NetworkError)
        }
    }

    /**
     * Repository failures are logged and turned into an empty list, which the collector shows as
     * None when there are no nearest places.
     */
    private suspend fun loadRecent(): Flow<List<Suggestion>> =
        addressRepo.getRecent()
            .map { last -> last.map(toSuggestion::fromAddress) }
            .catch {
                logger.log(it)
                emit(emptyList())
            }


    /**
     * Returns true when the object was written into the order slot, and false when it only became
     * a refined query.
     */
    private fun selectGeoObject(geoObject: GeoObject, addresses: List<GeoObject>): Boolean =
        if (GeoObjectHelper.isSuitableLevel(geoObject)) {
            selectAddress.updateAddressList(addressIndex!!, geoObject, addresses)
            true
        } else {
            applyGeoObject(geoObject)
            false
        }

    private fun setPickedLocation(location: GeoPoint?) {
        pickedLocation = location
    }

    private fun toItemsState(list: List<Suggestion>) =
        if (list.isEmpty()) NotFound else Loaded(list)

    private fun applyGeoObject(geoObject: GeoObject) {
        setPickedLocation(geoObject.location)
        // pickedLocation is set before the query, so any search this query starts is centred on
        // the object.
        setQuery(ToDisplayItem().map(geoObject, FullAddressFormatter()).text + ", ")
    }

    /**
     * Setting the empty string also clears pickedLocation before the original text is restored.
     */
    fun refreshQuery() {
        val initial = mutableQuery.value
        setQuery("")
        setQuery(initial)
    }

    fun onSuggestionClick(item: Suggestion) {
        val where = when (item) {
            is GeoSuggestion -> "geo"
            is NearestSuggestion -> "nearest"
            is AddressSuggestion -> "recent"
        }
        analytics.track(SuggestionClickEvent(item.address, item.subtitle, item.title, where))

        val addresses = orderManager.getAddresses()
        // Read before selection changes the order, so it tells whether the order had no addresses
        // at click time. An empty order or an inactive navigator leads to the main target instead
        // of popping back.
        val isEmpty = addresses.isEmpty()
        val applyToList = when (item) {
            is AddressSuggestion -> {
                if (GeoObjectHelper.isSuitableLevel(item.savedAddress.geoObject)) {
                    selectAddress.selectAddress(addressIndex!!, item.savedAddress, addresses)
                    true
                } else {
                    applyGeoObject(item.savedAddress.geoObject)
                    false
                }
            }

            is GeoSuggestion -> selectGeoObject(item.geoObject, addresses)
            is NearestSuggestion -> selectGeoObject(item.geoObject, addresses)
        }

        if (applyToList) {
            setPickedLocation(null)

            if (isEmpty || !navigator.isActive()) {
                navigator.navigateTo(MainTarget())
            } else {
                navigator.popBack()
            }
        }
    }

    /**
     * An existing slot prefills the query and location from its address. An index at or past the
     * end, for example 2 with two addresses, loads recents instead.
     */
    fun setAddressIndex(index: Int) {
        addressIndex = index

        val data = orderManager.getAddresses()

        if (index < data.size) {
            applyGeoObject(data[index])
        } else {
            // Launched because send on the rendezvous channel suspends until the recents pipeline
            // takes it.
            viewModelScope.launch {
                searchChannel.send(Unit)
            }
        }
    }

    fun setQuery(keyword: String) {
        mutableQuery.value = keyword

        // An empty keyword resets the search centre, so later searches fall back to the city or
        // order defaults.
        if (keyword.isEmpty()) {
            setPickedLocation(null)
        }
    }

    fun deleteAddress(address: Address) {
        viewModelScope.launch {
            // Recents are requested again only after the delete call returns.
            addressRepo.delete(address)
            searchChannel.send(Unit)
        }
    }
}
