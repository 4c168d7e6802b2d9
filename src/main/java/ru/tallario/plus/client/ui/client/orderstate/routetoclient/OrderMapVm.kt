/*
 * Drives the map opened over the route-to-client screen. enableBack and disableBack flip one flag,
 * held both in a StateFlow and in the back-press callback's enabled state, so the two change
 * together. While the flag is true, order updates from destinationSubject become two markers on
 * the main thread: the first order point and the car. They reach the map only after onMapViewReady
 * has stored it, and dispose ends the subscription.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient

import androidx.activity.OnBackPressedCallback
import androidx.databinding.BaseObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.maplibre.android.geometry.LatLng
import org.taxi42.client.R
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.GeoPoint
import ru.syrelio.api.data.Order
import ru.syrelio.api.notNullValues
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.ui.client.orderstate.map.MapView
import ru.tallario.plus.client.ui.client.orderstate.map.Marker
import ru.tallario.plus.client.ui.client.orderstate.map.OnMapReadyCallback

class OrderMapVm(
    private val orderManager: OrderManager,
    logger: Logger
) : BaseObservable(), OnMapReadyCallback {

    private var mapView: MapView? = null

    private val backEnabledState = MutableStateFlow(false)

    val backEnabledFlow = backEnabledState.asStateFlow()

    /**
     * Starts disabled, so it intercepts Back only after enableBack. Handling it calls disableBack,
     * which clears the flag the fragment passes to showMap.
     */
    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (backEnabledFlow.value) {
                disableBack()
            }
        }
    }

    // Markers are updated only while the map is shown
    private var orderSubscription: Disposable? =
        orderManager.destinationSubject.notNullValues().filter { backEnabledFlow.value }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onOrderChanged) {
                // Errors are only logged. An error terminates the Rx stream, so no markers are
                // drawn after it.
                logger.error(it)
            }

    fun disableBack() {
        backEnabledState.value = false
        backCallback.isEnabled = false
    }

    fun enableBack() {
        backEnabledState.value = true
        backCallback.isEnabled = true
    }

    private fun onOrderChanged(order: Order) {
        val startLatLng = firstPointLatLng(order)
        val carLatLng = geoPointToLatLng(order.car!!.location)
        val markers =
            ArrayList<Marker>()
        markers.add(Marker(startLatLng, R.drawable.map_marker_client, "#0000ff"))
        markers.add(Marker(carLatLng, R.drawable.map_marker_car, "#ff0000"))
        // Updates that arrive before onMapViewReady are dropped, because mapView is still null.
        mapView?.showMarkers(markers)
    }

    private fun geoPointToLatLng(point: GeoPoint): LatLng {
        return point.toLatLng()
    }

    private fun firstPointLatLng(order: Order): LatLng {
        // An order without points falls back to GeoPoint(0.0, 0.0), so the client marker is still
        // built.
        val point = order.points.firstOrNull()?.location ?: GeoPoint(0.0, 0.0)
        return point.toLatLng()
    }

    private fun GeoPoint.toLatLng(): LatLng {
        return LatLng(lat, lon)
    }

    override fun onMapViewReady(mapView: MapView) {
        this.mapView = mapView
        // Centres the camera once on the first point of the latest known order, if there is one.
        // Markers appear only with the next update that passes the flag filter.
        orderManager.destinationSubject.value?.value?.points?.firstOrNull()?.location?.let {
            mapView.moveCamera(it.toLatLng())
        }
    }

    fun dispose() {
        // Only the order subscription is released; the stored mapView reference stays.
        orderSubscription?.dispose()
    }
}
