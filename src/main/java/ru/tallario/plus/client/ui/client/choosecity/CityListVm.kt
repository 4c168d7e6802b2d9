/*
 * Loads the taxi units from the repository as a stream of data states and mirrors that stream into
 * Compose state: a `loading` flag and an `items` list with one CityItemVm row per unit. Collection
 * starts only when loadCities is called. The upstream work runs on the IO dispatcher, and state
 * updates happen in a MainScope. selectCity records the click, stores the unit on the order
 * manager and picks the next screen from whether addresses already exist.
 */
package ru.tallario.plus.client.ui.client.choosecity

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.syrelio.addressing.CityFormatter
import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.TaxiUnitClickEvent
import ru.syrelio.api.DataState
import ru.syrelio.api.OrderManager
import ru.syrelio.api.TaxiUnitRepo
import ru.syrelio.api.data.TaxiUnit
import ru.tallario.navigation.MainTarget
import ru.tallario.navigation.Navigator
import ru.tallario.navigation.SuggestionTarget
import ru.tallario.plus.client.utils.ToDisplayItem

class CityListVm(
    private val taxiUnitRepo: TaxiUnitRepo,
    private val orderManager: OrderManager,
    private val navigator: Navigator,
    private val analytics: Analytics,
) {

    val items = mutableStateListOf<CityItemVm>()
    val loading = mutableStateOf(true)

    private fun logError(throwable: Exception) {
        throwable.printStackTrace()
    }

    private fun updateItems(taxiUnits: List<TaxiUnit>) {
        // Each unit becomes one row, titled and subtitled from its formatted city, with the unit
        // itself kept as the row's payload.
        val newItems = taxiUnits.map { taxiUnit ->
            val pair = ToDisplayItem().convert(taxiUnit.city, CityFormatter())
            CityItemVm(
                title = pair.title,
                description = pair.subtitle,
                payload = taxiUnit
            )
        }
        // Clearing and then adding replaces the whole list, so a success with null or empty data
        // leaves no rows.
        items.apply {
            clear()
            addAll(newItems)
        }
        setLoading(false)
    }

    private fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    /**
     * Each call returns as soon as collection is launched in a new MainScope, so collection keeps
     * going after the caller's coroutine ends.
     */
    suspend fun loadCities() {
        taxiUnitRepo.getCabServices()
            .onEach { state ->
                when (state) {
                    is DataState.Loading -> {
                        setLoading(true)
                    }
                    is DataState.Success -> {
                        updateItems(state.data.orEmpty())
                    }
                    is DataState.Error -> {
                        // On error the previous rows stay and only the loading flag is cleared.
                        logError(state.cause)
                        setLoading(false)
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(MainScope())
    }

    fun selectCity(taxiUnit: TaxiUnit) {
        analytics.track(TaxiUnitClickEvent(taxiUnit.id, taxiUnit.name))
        orderManager.setUnit(taxiUnit)

        // When addresses are already set, the app goes straight to the main screen; otherwise it
        // opens the suggestion screen.
        if (orderManager.hasAddresses()) {
            navigator.navigateTo(MainTarget())
        } else {
            navigator.navigateTo(SuggestionTarget(0, true))
        }

    }

}
