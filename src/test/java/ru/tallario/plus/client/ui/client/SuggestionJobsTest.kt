/*
 * Drives the choice of the route's second point against the test backend: by typed text, from the
 * user's recent addresses, by dragging the map, and the pickup search at a start with no house.
 * Each test opens the suggestions with "+" and ends by reading the last point of the newest offer
 * request. Requests come from the backend's log: searches gives the keywords sent, and routeEnd
 * gives the name of the last part of the last point. Recent addresses exist only for a known user,
 * so those tests log in and have an order taken by phone first.
 */
package ru.tallario.plus.client.ui.client

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.robolectric.RobolectricTestRunner
import org.taxi42.client.R
import ru.tallario.plus.client.AppStart
import ru.tallario.plus.client.BackendTest
import ru.tallario.plus.client.TestBackend
import ru.tallario.plus.client.ui.client.main.MainActivity
import ru.tallario.plus.client.ui.client.main.MainFragment
import ru.tallario.plus.client.ui.client.orderstate.OrderFragment
import ru.tallario.plus.client.ui.client.suggestions.SuggestionListFragment
import ru.tallario.plus.client.ui.client.suggestions.SuggestionMapFragment

/** The second point of the route found by text, from the recent addresses, and on the map. */
@RunWith(RobolectricTestRunner::class)
class SuggestionJobsTest : BackendTest() {

    private val backend get() = TestBackend.backend

    /** At ул. Пушкина, 3. */
    private val pushkina = 56.9968 to 40.9702

    /** At ул. Советская, 25. */
    private val sovetskaya25 = 56.9979 to 40.9951

    private fun searches() = backend.received("POST /api/v1/geo/search").map { it["keyword"].asString }

    /**
     * Offer, then last point, then last part, then name: a route ending at ул. Советская, 7 gives
     * that string.
     */
    private fun routeEnd() = backend.received("POST /api/v1/offer").last().getAsJsonArray("points").last()
        .asJsonObject.getAsJsonArray("parts").last().asJsonObject["name"].asString

    /** Back on the order screen, the route ends at the house. */
    private fun routeEndsAt(activity: MainActivity, house: String) {
        AppStart.waitForScreen<MainFragment>(activity)
        // The offer can be sent after the order screen is back, so the check polls instead of
        // reading the log once.
        AppStart.waitUntil("the route to $house") { routeEnd() == house }
    }

    /** From the start to the map of the second point. */
    private fun openMap(): MainActivity {
        val activity = AppStart.launch(IVANOVO).activity
        openSuggestions(activity)
        AppStart.tapItem(activity, "Select on map icon")
        AppStart.waitForScreen<SuggestionMapFragment>(activity)
        // Five pumps let the map screen settle before a drag is sent to it.
        repeat(5) { AppStart.pump() }
        return activity
    }

    private fun openSuggestions(activity: MainActivity) {
        AppStart.tap(activity, "+")
        AppStart.waitForScreen<SuggestionListFragment>(activity)
    }

    /**
     * From the start, logs in and has the dispatcher take an order from ул. Пушкина, 3, which makes it a recent
     * address; then opens the suggestions for the second point.
     */
    private fun suggestionsWithARecentAddress(): MainActivity {
        val activity = AppStart.launch(IVANOVO).activity
        val phone = AppStart.logIn(activity)
        // The backend finds the user by phone, so logIn must come first, and creating the order
        // puts its point at the top of that user's recent addresses.
        backend.takeOrderByPhone(phone, pushkina.first, pushkina.second)
        openSuggestions(activity)
        return activity
    }

    @Test
    fun aStreetFoundByTextLeadsToItsHouses() {
        val activity = AppStart.launch(IVANOVO).activity
        openSuggestions(activity)
        AppStart.composeType(activity, "Со")
        repeat(10) { AppStart.pump() }
        // After ten pumps no search has gone out for the two letters "Со"; typing "Сов" then
        // brings up the street.
        assertTrue(searches().none { it == "Со" })
        AppStart.composeType(activity, "Сов")
        AppStart.tapItem(activity, "ул. Советская")
        // The street's row leads on to its houses, and picking a house sets the route.
        AppStart.tapItem(activity, "ул. Советская, 7")
        routeEndsAt(activity, "ул. Советская, 7")
    }

    @Test
    fun aRecentAddressIsOfferedBeforeTyping() {
        val activity = suggestionsWithARecentAddress()
        AppStart.tapItem(activity, "ул. Пушкина, 3")
        routeEndsAt(activity, "ул. Пушкина, 3")
    }

    @Test
    fun aRecentAddressIsDeletedAfterItsConfirmation() {
        val activity = suggestionsWithARecentAddress()
        // partly matches the row whose text only contains the address.
        val row = AppStart.waitUntil("the recent address") { AppStart.composeNode(activity, "ул. Пушкина, 3", partly = true) }
        fun clickable(node: SemanticsNode): List<SemanticsNode> =
            node.children.flatMap { child -> listOfNotNull(child.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + clickable(child) }
        // single() needs exactly one clickable element inside the row; its action is invoked
        // directly.
        clickable(row).single().config[SemanticsActions.OnClick].action!!.invoke()
        AppStart.tapItem(activity, activity.getString(R.string.btn_delete))
        // The backend removes the address on DELETE /api/v1/my/address/{id}.
        AppStart.waitUntil("the deletion on the server") { backend.receivedRoutes().any { it.startsWith("DELETE /api/v1/my/address/") } }
        AppStart.waitUntil("the row gone") { AppStart.composeNode(activity, "ул. Пушкина, 3", partly = true) == null }
    }

    /**
     * From the start, at a point with no house: the pickup search opens alone, and the nearest house tapped there
     * opens the order screen, also after a cancelled order, whose route the draft keeps, has led back to the start.
     */
    @Test
    fun aNearestAddressPickedInTheStartsSearchOpensTheOrder() {
        val activity = AppStart.launch(57.0125 to 40.9828).activity
        fun pickTheNearestHouse() {
            AppStart.waitForScreen<SuggestionListFragment>(activity)
            AppStart.tapItem(activity, "пр-т Ленина, 21")
            AppStart.waitForScreen<MainFragment>(activity)
        }
        pickTheNearestHouse()
        AppStart.logIn(activity)
        AppStart.callTaxi(activity)
        AppStart.waitForScreen<OrderFragment>(activity)
        // After the cancel, the search opens again at the start, and the same pick must open the
        // order screen once more.
        AppStart.cancelOrder(activity)
        pickTheNearestHouse()
        AppStart.waitUntil("the picked pickup") { AppStart.findText(activity, "пр-т Ленина, 21") }
    }

    /** Drags the map stand-in to the point as a finger would, once. */
    private fun dragMapTo(activity: MainActivity, point: Pair<Double, Double>) {
        val map = AppStart.waitUntil("the map") {
            AppStart.views(activity.window.decorView).filterIsInstance<MapView>().firstOrNull()
        }
        // The gesture reason makes the move look like a finger's drag, not a move made by code.
        map.getMapAsync { it.move(CameraUpdateFactory.newLatLng(LatLng(point.first, point.second)), MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE) }
        AppStart.pump()
    }

    @Test
    fun anAddressIsChosenOnTheMap() {
        val activity = openMap()
        dragMapTo(activity, sovetskaya25)
        AppStart.waitUntil("the address under the pin") { "ул. Советская, 25" in AppStart.composeTexts(activity) }
        AppStart.tapItem(activity, activity.getString(R.string.choose_address))
        routeEndsAt(activity, "ул. Советская, 25")
    }

    @Test
    fun nothingUnderThePinIsSaid() {
        val activity = openMap()
        // A point for which the backend finds no address, so the pin must show the message instead
        // of a house.
        dragMapTo(activity, 57.05 to 41.05)
        AppStart.waitUntil("the message") { "Не удалось определить адрес" in AppStart.composeTexts(activity) }
    }
}
