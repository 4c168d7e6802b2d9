/*
 * Drives the search-phase screen by listening to the order manager's destination stream while an
 * order is new, searching for a driver or reserved. Each matching order is moved to the main
 * thread. It sets the bindable reserved flag and, when the order has points, puts a marker for its
 * first point on the map. The map arrives separately through onMapViewReady, and until then
 * markers are skipped. The subscription starts at construction and lasts until dispose is called.
 */
package ru.tallario.plus.client.ui.client.orderstate.search

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.maplibre.android.geometry.LatLng
import org.taxi42.client.R
import ru.syrelio.api.notNullValues
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.Order
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.ui.client.orderstate.StateVm
import ru.tallario.plus.client.ui.client.orderstate.map.MapView
import ru.tallario.plus.client.ui.client.orderstate.map.Marker
import ru.tallario.plus.client.ui.client.orderstate.map.OnMapReadyCallback

class TaxiSearchVm(orderManager: OrderManager, logger: Logger) : BaseObservable(), StateVm,
    OnMapReadyCallback {
    /**
     * True only while the latest matching order is in the RESERVED state; the setter notifies data
     * binding of each change.
     */
    @get:Bindable
    var reserved: Boolean = false
        private set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(54)
        }
    private var mapView: MapView? = null
    private val subscription: Disposable =
        orderManager
            .destinationSubject
            .notNullValues()
            .filter { order -> matchesSearch(order) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ order -> onOrderChanged(order) }) { error -> logger.error(error) }

    private fun showPoint(point: GeoObject) {
        val location = point.location
        val lng = LatLng(location.lat, location.lon)
        val marker = Marker(lng, R.drawable.map_marker_client, "#0000ff")
        mapView?.addMarker(marker)
    }

    private fun matchesSearch(order: Order): Boolean = isStateHandled(order.state)

    /**
     * An order with an empty points list still updates reserved but leaves the map untouched.
     */
    private fun onOrderChanged(order: Order) {
        reserved = order.state == Order.State.RESERVED
        val points = order.points
        if (points.isNotEmpty()) {
            val point: GeoObject = points[0]
            showPoint(point)
        }
    }

    override fun isStateHandled(orderState: Order.State): Boolean {
        return when (orderState) {
            Order.State.NEW, Order.State.DRIVER_SEARCH, Order.State.RESERVED -> true
            else -> false
        }
    }

    override fun onMapViewReady(mapView: MapView) {
        this.mapView = mapView
    }

    fun dispose() {
        subscription.dispose()
    }
}
