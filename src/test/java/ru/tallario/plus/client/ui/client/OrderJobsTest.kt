/*
 * Places an order through the UI at IVANOVO. The test backend then moves the order state by state,
 * and the tests check which child page OrderFragment shows and which event and rating requests the
 * app sends for this order. placeOrder sets the activity and orderId that moveOn, page, events and
 * ratings read, so it must run first. Step counts are cumulative from the search: 2 reach the
 * driver coming, 3 the waiting, 5 the trip and 6 the end. After each test, finishTheTrip advances
 * the order until the backend refuses.
 */
package ru.tallario.plus.client.ui.client

import android.view.View
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.maps.MapView
import org.robolectric.RobolectricTestRunner
import org.taxi42.client.R
import ru.tallario.plus.client.AppStart
import ru.tallario.plus.client.BackendTest
import ru.tallario.plus.client.TestBackend
import ru.tallario.plus.client.ui.client.main.MainActivity
import ru.tallario.plus.client.ui.client.main.MainFragment
import ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsFragment
import ru.tallario.plus.client.ui.client.orderstate.OrderFragment
import ru.tallario.plus.client.ui.client.orderstate.map.MapFragment
import ru.tallario.plus.client.ui.client.orderstate.onway.OnWayFragment
import ru.tallario.plus.client.ui.client.orderstate.reachpoint.ReachPointFragment
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.RouteToClientFragment
import ru.tallario.plus.client.ui.client.orderstate.search.TaxiSearchFragment
import ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientFragment
import ru.tallario.plus.client.ui.client.searchposition.StartFragment

/** An order placed from the start, moved on by the backend's dispatcher through its states. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest : BackendTest() {

    /**
     * A getter, so each access reads TestBackend's backend at that moment rather than a captured
     * one.
     */
    private val backend get() = TestBackend.backend

    private lateinit var activity: MainActivity
    /**
     * Being lateinit lets finishTheTrip tell whether a test got as far as placing an order.
     */
    private lateinit var orderId: String

    /** Logs in at Иваново and orders a taxi from the first address; the order screen follows it. */
    private fun placeOrder() {
        activity = AppStart.launch(IVANOVO).activity
        AppStart.logIn(activity)
        AppStart.callTaxi(activity)
        AppStart.waitForScreen<OrderFragment>(activity)
        // The id is taken from the last received order body, so that events and ratings can be
        // filtered to this order alone.
        orderId = backend.received("POST /api/v1/order").last()["id"].asString
    }

    /** The dispatcher moves the order on by so many states; the screen waits for the state's page. */
    private inline fun <reified T : Fragment> moveOn(steps: Int): T {
        // check throws as soon as an advance returns false, so a step past the order's last state
        // fails at once instead of timing out on the page.
        repeat(steps) { check(backend.advance(orderId)) }
        // T is reified so the cast can test the page's class; the wait returns the page once it
        // has that type.
        return AppStart.waitUntil("the page ${T::class.simpleName}") { page() as? T }
    }

    private fun page(): Fragment? =
        (AppStart.current(activity) as? OrderFragment)?.childFragmentManager?.fragments?.firstOrNull { it.isVisible && it !is MapFragment }

    /**
     * Only this order's event kinds, in received order, so tests can compare the exact sequence.
     */
    private fun events() = backend.received("POST /api/v1/order/event").filter { it["orderId"].asString == orderId }.map { it["kind"].asString }

    private fun ratings() = backend.received("POST /api/v1/order/rating").filter { it["orderId"].asString == orderId }.map { it["stars"].asInt }

    /** The connection heals and the trip ends, so the car is free for the next test's order. */
    @After
    fun finishTheTrip() {
        // The drop is cleared first; then advance repeats until it returns false.
        backend.dropFor("POST /api/v1/order/event", 0)
        // A test that failed before placing an order has no orderId, and reading it would throw.
        if (::orderId.isInitialized) while (backend.advance(orderId)) Unit
    }

    /** Places the order, then takes the menu's item and confirms it. */
    private fun placeOrderAndConfirm(item: Int) {
        placeOrder()
        // item is the string resource of the order menu entry, and the confirmation is answered
        // yes.
        AppStart.orderMenu(activity, item)
        AppStart.tap(activity, activity.getString(R.string.btn_yes))
    }

    /** The user's touch on the rating bar's star; a bar that only shows a rating takes none. */
    private fun rate(stars: Int) {
        // isShown also requires every parent to be visible, so a hidden bar is not taken.
        val bar = AppStart.views(activity.window.decorView).filterIsInstance<RatingBar>().first { it.isShown }
        // Tests that rate a second time rely on this return to send nothing.
        if (bar.isIndicator || !bar.isEnabled) return
        bar.rating = stars.toFloat()
        // A programmatic rating reports fromUser as false, so the listener is called again with
        // true to imitate a touch.
        bar.onRatingBarChangeListener?.onRatingChanged(bar, stars.toFloat(), true)
    }

    @Test
    fun theScreenFollowsTheOrderFromTheSearchToTheCarComing() {
        placeOrder()
        // With no advance yet, the order is still in the search.
        assertTrue(page() is TaxiSearchFragment)
        moveOn<RouteToClientFragment>(2)
        AppStart.waitUntil("the driver") { AppStart.findText(activity, "Сергей") }
        AppStart.waitUntil("the time until the car comes") { AppStart.findText(activity, "Такси приедет в течение:") }
    }

    @Test
    fun theMapShowsTheCarAndStopsZoomingAtItsLimit() {
        placeOrder()
        moveOn<RouteToClientFragment>(2)
        AppStart.tap(activity, activity.getString(R.string.show_on_map))
        val zoomIn = AppStart.view<View>(activity, R.id.zoom_in_btn)
        // The assertion requires the limit within twenty taps. pump after each tap lets the
        // button's enabled state update, and tapping stops once it is disabled.
        repeat(20) { if (zoomIn.isEnabled) zoomIn.performClick(); AppStart.pump() }
        assertFalse(zoomIn.isEnabled)
        AppStart.tap(activity, activity.getString(R.string.btn_cancel))
        AppStart.waitUntil("the map closed") { AppStart.views(activity.window.decorView).none { it.id == R.id.zoom_in_btn && it.isShown } }
    }

    @Test
    fun comingOutTellsTheDriver() {
        placeOrder()
        moveOn<WaitClientFragment>(3)
        AppStart.tap(activity, activity.getString(R.string.i_am_coming_out))
        AppStart.waitUntil("the event") { events() == listOf("CONFIRM_ARRIVAL") }
    }

    @Test
    fun comingOutAfterALookAtTheDetailsStillTellsTheDriver() {
        placeOrder()
        moveOn<WaitClientFragment>(3)
        AppStart.orderMenu(activity, R.string.order_details)
        AppStart.waitForScreen<OrderDetailsFragment>(activity)
        // Returning from the details must bring back the waiting page, whose button must still
        // send the event.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.waitUntil("the waiting page") { page() as? WaitClientFragment }
        AppStart.tap(activity, activity.getString(R.string.i_am_coming_out))
        AppStart.waitUntil("the event") { events() == listOf("CONFIRM_ARRIVAL") }
    }

    @Test
    fun theDetailsShowTheOrder() {
        placeOrder()
        AppStart.orderMenu(activity, R.string.order_details)
        AppStart.waitForScreen<OrderDetailsFragment>(activity)
        AppStart.waitUntil("the pickup address") { AppStart.composeTexts(activity).any { it.contains("пр-т Ленина, 1") } }
        activity.onBackPressedDispatcher.onBackPressed()
        // Back must restore the search page together with a MapView somewhere under the decor
        // view.
        AppStart.waitUntil("the search page with its map") {
            (page() as? TaxiSearchFragment)?.takeIf { AppStart.views(activity.window.decorView).any { it is MapView } }
        }
    }

    @Test
    fun aCancelledOrderLeadsBackToTheStart() {
        placeOrderAndConfirm(R.string.cancel_order)
        AppStart.waitForScreen<StartFragment>(activity)
        assertEquals(listOf("CANCEL_ORDER"), events())
    }

    @Test
    fun anEditWhoseCancelCannotReachTheServerIsSaid() {
        // The connection breaks for longer than the first call and its three retries take.
        backend.dropFor("POST /api/v1/order/event", 10_000)
        placeOrderAndConfirm(R.string.edit_order)
        AppStart.waitUntil("the failure") { AppStart.findText(activity, "Не удалось отменить заказ.") }
    }

    @Test
    fun aCancelOrAnEditThatTheServerRefusesLeavesTheOrderOpen() {
        placeOrder()
        // Both items are tried on the same order, so each refusal must leave OrderFragment current
        // for the next item.
        for (item in listOf(R.string.cancel_order, R.string.edit_order)) {
            // Only the next event request is refused.
            backend.failNext("POST /api/v1/order/event")
            AppStart.orderMenu(activity, item)
            AppStart.tap(activity, activity.getString(R.string.btn_yes))
            AppStart.waitUntil("the failure") { AppStart.findText(activity, "Не удалось отменить заказ.") }
            // The failure dialog is dismissed; pump lets any navigation that follows happen before
            // the current screen is checked.
            AppStart.openDialogs(activity).forEach { it.dismiss() }
            AppStart.pump()
            assertTrue(AppStart.current(activity) is OrderFragment)
        }
    }

    @Test
    fun editingCancelsAndCopiesTheOrderIntoANewDraft() {
        placeOrderAndConfirm(R.string.edit_order)
        AppStart.waitForScreen<MainFragment>(activity)
        // The edit sends only a cancel for the old order, and the new draft must show the same
        // pickup.
        assertEquals(listOf("CANCEL_ORDER"), events())
        AppStart.waitUntil("the copied pickup") { AppStart.findText(activity, "пр-т Ленина, 1") }
    }

    @Test
    fun theTripIsRatedOnTheWay() {
        placeOrder()
        moveOn<OnWayFragment>(5)
        rate(5)
        AppStart.waitUntil("the rating") { ratings() == listOf(5) }
    }

    @Test
    fun aRatingThatCouldNotBeSentIsSentWhenGivenAgain() {
        placeOrder()
        moveOn<OnWayFragment>(5)
        // Rating requests drop before the first rate, so the 3 fails and the error text appears.
        // Once the drop is cleared, the 5 must arrive as the newest rating.
        backend.dropFor("POST /api/v1/order/rating", 10_000)
        rate(3)
        AppStart.waitUntil("the failure") { AppStart.findText(activity, activity.getString(R.string.rate_order_error)) }
        backend.dropFor("POST /api/v1/order/rating", 0)
        rate(5)
        AppStart.waitUntil("the rating") { ratings().last() == 5 }
    }

    @Test
    fun theFinishedTripIsRatedOnceAndHomeStartsAgain() {
        placeOrder()
        // Six steps reach the end; tapping the 120 text must show the route's cost as 120₽ with
        // zero idle time at 0₽.
        moveOn<ReachPointFragment>(6)
        AppStart.tap(activity, "120")
        AppStart.waitUntil("the route's cost in rubles") { AppStart.findText(activity, "120₽") }
        // let makes the wait succeed only when both texts are found.
        AppStart.waitUntil("no idle time, free") { AppStart.findText(activity, "Простой - 0 мин.")?.let { AppStart.findText(activity, "0₽") } }
        rate(4)
        AppStart.waitUntil("the rating") { ratings() == listOf(4) }
        // The bar should no longer accept a rating, so the list must still hold only the 4.
        rate(2)
        assertEquals(listOf(4), ratings())
        AppStart.view<View>(activity, R.id.action_home).performClick()
        AppStart.waitForScreen<StartFragment>(activity)
    }
}
