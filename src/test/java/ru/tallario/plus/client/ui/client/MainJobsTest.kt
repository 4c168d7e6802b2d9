/*
 * Drives MainActivity's order screen under Robolectric against the test backend. The tests check
 * both what the screen shows and the offer and order bodies the backend received. Most tests
 * launch at IVANOVO, so the route starts with the single pickup "пр-т Ленина, 1". Helpers add or
 * replace a stop through the suggestion list. Since the screen sends requests on its own, each
 * assertion on a received body comes after a waitUntil that proves the request it reads has
 * already arrived.
 */
package ru.tallario.plus.client.ui.client

import android.content.Intent
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.taxi42.client.R
import ru.tallario.plus.client.AppStart
import ru.tallario.plus.client.BackendTest
import ru.tallario.plus.client.TestBackend
import ru.tallario.plus.client.ui.client.main.MainActivity
import ru.tallario.plus.client.ui.client.main.MainFragment
import ru.tallario.plus.client.ui.client.orderstate.OrderFragment
import ru.tallario.plus.client.ui.client.suggestions.SuggestionListFragment

/** The order screen, with a route through the backend's addresses of Иваново. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest : BackendTest() {

    /**
     * A getter rather than a stored value, so every access reads TestBackend's backend as it is at
     * that moment, not one captured when the test instance was built.
     */
    private val backend get() = TestBackend.backend

    /**
     * Every received offer body for the endpoint; the helpers and tests read last() as the route
     * the screen priced most recently.
     */
    private fun offers() = backend.received("POST /api/v1/offer")

    /** The houses of the route in the last offer request. */
    private fun lastOfferStreets() = offers().last().getAsJsonArray("points").map { point ->
        point.asJsonObject.getAsJsonArray("parts").last().asJsonObject["name"].asString
    }

    /** Picks the address through the suggestions: types the query and taps the result. */
    private fun pick(activity: MainActivity, query: String, result: String) {
        // The list must be open before typing, and the final wait for MainFragment means the
        // caller's next step acts on the main screen rather than on the closing list.
        AppStart.waitForScreen<SuggestionListFragment>(activity)
        AppStart.composeType(activity, query)
        AppStart.tapItem(activity, result)
        AppStart.waitForScreen<MainFragment>(activity)
    }

    /**
     * Appends "Пушкина, 3" through the "+" button; the wait for a two-point offer lets callers
     * read lastOfferStreets without racing the request that the new route sends.
     */
    private fun addStop(activity: MainActivity) {
        AppStart.tap(activity, "+")
        pick(activity, "Пушкина, 3", "Пушкина")
        AppStart.waitUntil("the offer for two points") { offers().last().getAsJsonArray("points").size() == 2 }
    }

    @Test
    fun theOfferForTheRouteIsShownAsTheServerPricedIt() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.waitUntil("the price") { AppStart.findText(activity, "120 ₽") }
        assertEquals(1, offers().last()["serviceId"].asInt)
        assertEquals(listOf("пр-т Ленина, 1"), lastOfferStreets())
    }

    @Test
    fun theTariffDialogShowsTheServicesTariff() {
        val activity = AppStart.launch(IVANOVO).activity
        // Tapping the price text opens the tariff dialog; its text is searched over all window
        // roots, since the dialog's window is not under the activity's decor view.
        AppStart.tap(activity, "120 ₽")
        // waitUntil hands back the block's non-null value, here the tariff line, which the
        // assertion then checks for the per-kilometre and idle rates.
        val text = AppStart.waitUntil("the tariff") {
            AppStart.roots(activity).flatMap { AppStart.views(it).toList() }.filterIsInstance<android.widget.TextView>()
                .map { it.text.toString() }.firstOrNull { it.startsWith("Первые 3 км - 120 ₽") }
        }
        assertTrue(text, text.contains("далее - 20 ₽/км. Простой - 5 ₽/мин."))
        AppStart.tap(activity, activity.getString(R.string.btn_ok))
        AppStart.waitUntil("the dialog closed") { AppStart.openDialogs(activity).isEmpty() }
    }

    @Test
    fun aStopIsAddedAtTheEndOfTheRoute() {
        val activity = AppStart.launch(IVANOVO).activity
        addStop(activity)
        assertEquals(listOf("пр-т Ленина, 1", "ул. Пушкина, 3"), lastOfferStreets())
    }

    @Test
    fun afterAFailedOfferTheNextRouteIsPriced() {
        // Only the first offer, for the lone pickup, is refused; adding the stop sends another
        // offer, and the shown price proves the screen recovered.
        backend.failNext("POST /api/v1/offer")
        val activity = AppStart.launch(IVANOVO).activity
        addStop(activity)
        AppStart.waitUntil("the price") { AppStart.findText(activity, "120 ₽") }
    }

    @Test
    fun aStopIsChangedByTappingIt() {
        val activity = AppStart.launch(IVANOVO).activity
        addStop(activity)
        // Tapping the stop's text reopens the suggestions for that stop; the wait checks only that
        // the route's last point became "ул. Советская, 7".
        AppStart.tap(activity, "ул. Пушкина, 3")
        pick(activity, "Советская, 7", "Советская")
        AppStart.waitUntil("the changed route") { lastOfferStreets().last() == "ул. Советская, 7" }
    }

    @Test
    fun aStopIsRemovedByItsIcon() {
        val activity = AppStart.launch(IVANOVO).activity
        addStop(activity)
        // The first view described by the delete string is clicked, and the route must shrink back
        // to the single pickup.
        AppStart.views(activity.window.decorView).first { it.contentDescription == activity.getString(R.string.btn_delete) }.performClick()
        AppStart.waitUntil("the route of one point") { lastOfferStreets().size == 1 }
    }

    @Test
    fun theChosenEntranceGoesWithTheOrder() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.logIn(activity)
        val spinner = AppStart.view<Spinner>(activity, R.id.place_spinner)
        // The entrances arrive later, so the wait repeats until an item matches. It matches by the
        // item's text first, and then by the name of an IdentityItem in case its toString does not
        // carry the name.
        val index = AppStart.waitUntil("the entrances") {
            (0 until spinner.count).firstOrNull { spinner.getItemAtPosition(it).toString().contains("2 подъезд") }
                ?: (0 until spinner.count).firstOrNull { (spinner.getItemAtPosition(it) as? ru.tallario.plus.client.ui.client.editaddress.IdentityItem)?.name == "2 подъезд" }
        }
        spinner.setSelection(index)
        AppStart.callTaxi(activity)
        AppStart.waitForScreen<OrderFragment>(activity)
        // The selection must be made before callTaxi, because the order body's place is expected
        // to name "2 подъезд".
        assertEquals("2 подъезд", backend.received("POST /api/v1/order").last().getAsJsonObject("place")["name"].asString)
    }

    /**
     * The account, 5 % off, pays an order within its balance, which drops by the price; for an
     * order above what is left the account is refused, and the order goes for cash.
     */
    @Test
    fun theAccountPaysWithinItsBalanceAndAboveItTheOrderGoesForCash() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.logIn(activity)
        // Switches payment from the method shown as chosen to the account. It waits for the
        // balance and the 5 % discount, then calls a taxi.
        fun payFromTheAccount(chosen: String, balance: String) {
            AppStart.tap(activity, chosen)
            AppStart.waitUntil("the balance") { "Остаток средств: $balance ₽" in AppStart.composeTexts(activity) }
            AppStart.tapItem(activity, "Личный счёт")
            AppStart.waitUntil("the discount") { AppStart.findText(activity, "Скидка 5%") }
            AppStart.callTaxi(activity)
        }
        // With 150 on the account, the 120 ₽ order less 5 % costs 114, leaving 36; the order is
        // cancelled to return to the main screen.
        payFromTheAccount("Наличные", "150")
        AppStart.waitForScreen<OrderFragment>(activity)
        AppStart.cancelOrder(activity)
        AppStart.waitForScreen<MainFragment>(activity)
        // The account is now the shown method and holds 36, below the discounted price. This call
        // is refused, and the dialog's cash button sends the order again.
        payFromTheAccount("Личный счёт", "36")
        AppStart.tap(activity, activity.getString(R.string.order_for_cash).uppercase())
        AppStart.waitForScreen<OrderFragment>(activity)
        // The last three orders are the first account order, the refused account attempt and the
        // cash resend, so the expected kinds are 1, 1, 0.
        val kinds = backend.received("POST /api/v1/order").takeLast(3)
            .map { it.getAsJsonObject("paymentMethod").getAsJsonObject("account")["kind"].asInt }
        assertEquals(listOf(1, 1, 0), kinds)
        // The dialog stays until the user closes it; after its submit that is no cancel.
        AppStart.openDialogs(activity).forEach { it.cancel() }
        // Runs pending work so that any analytics event the cancel would log is in the log before
        // it is read.
        AppStart.pump()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").none { "payment_error_dialog_canceled" in it.msg })
    }

    @Test
    fun anOrderTakenByPhoneMeanwhileIsOpenedInstead() {
        val activity = AppStart.launch(IVANOVO).activity
        // logIn returns the phone it used, and the backend opens an order for that phone before
        // the app calls a taxi.
        val phone = AppStart.logIn(activity)
        backend.takeOrderByPhone(phone, IVANOVO.first, IVANOVO.second)
        val before = backend.received("POST /api/v1/order").size
        AppStart.callTaxi(activity)
        AppStart.tap(activity, activity.getString(R.string.switch_to_order).uppercase())
        AppStart.waitForScreen<OrderFragment>(activity)
        // Exactly one new order request is expected, the one callTaxi sent; switching to the
        // existing order must send none.
        assertEquals(1, backend.received("POST /api/v1/order").size - before)
    }

    @Test
    fun theMenuShowsTheServiceAndCallsIt() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.menu(activity, "Такси 42 Иваново")
        // The dial intent the menu item starts is recorded by the activity's shadow as its next
        // started activity.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+74932000042", dial.action to dial.dataString)
        assertTrue(AppStart.findText(activity, "5.10.3") != null && AppStart.findText(activity, "Регистрация") != null)
    }

    @Test
    fun aServicePhoneWithoutElevenDigitsIsNotDialled() {
        // MOSCOW starts elsewhere; choosing Кострома and an address there moves the screen to that
        // service, and its menu item must start no activity.
        val activity = AppStart.launch(MOSCOW).activity
        AppStart.tap(activity, "Кострома")
        pick(activity, "Мира, 8", "Мира")
        AppStart.menu(activity, "Такси 42 Кострома")
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
