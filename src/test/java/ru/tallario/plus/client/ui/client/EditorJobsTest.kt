/*
 * Edits an order's details on the order screen and checks what the backend received. That is the
 * body of each offer request, sent as the edits change, and of the order request sent by calling a
 * taxi. Screens are reached by tapping their labels. An option's editor opens from the options
 * list, and two OK taps close first the editor and then the list.
 */
package ru.tallario.plus.client.ui.client

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.taxi42.client.R
import ru.tallario.plus.client.AppStart
import ru.tallario.plus.client.BackendTest
import ru.tallario.plus.client.TestBackend
import ru.tallario.plus.client.ui.client.editaddress.EditAddressFragment
import ru.tallario.plus.client.ui.client.editconditions.OptionListFragment
import ru.tallario.plus.client.ui.client.main.MainActivity
import ru.tallario.plus.client.ui.client.main.MainFragment
import ru.tallario.plus.client.ui.client.orderstate.OrderFragment
import ru.tallario.plus.client.ui.common.widget.wheel.WheelView

/** The order's details, options, comment, time and extra pay reach the offer or the order sent. */
@RunWith(RobolectricTestRunner::class)
class EditorJobsTest : BackendTest() {

    private val backend get() = TestBackend.backend

    /**
     * Lists every offer body the backend received; the tests read the last one.
     */
    private fun offers() = backend.received("POST /api/v1/offer")

    /**
     * Counts the order posts made before the call and then demands exactly one new one. With 2
     * before and 3 after, drop(2).single() yields the new body, and a second new post would fail
     * single().
     */
    private fun placeOrder(activity: MainActivity) = backend.received("POST /api/v1/order").size.let { before ->
        AppStart.callTaxi(activity)
        AppStart.waitForScreen<OrderFragment>(activity)
        backend.received("POST /api/v1/order").drop(before).single()
    }

    /** Opens the options, ticks the one named, and waits for its editor or the list. */
    private fun tick(activity: MainActivity, option: String) {
        // Opens the options list by its label, then taps the option by its full label, price
        // included.
        AppStart.tap(activity, "Пожелания")
        AppStart.waitForScreen<OptionListFragment>(activity)
        AppStart.tap(activity, option)
    }

    /** Confirms the editor, then the option list, back on the order screen. */
    private fun confirmBoth(activity: MainActivity) {
        AppStart.tap(activity, activity.getString(R.string.btn_ok))
        AppStart.waitForScreen<OptionListFragment>(activity)
        AppStart.tap(activity, activity.getString(R.string.btn_ok))
        AppStart.waitForScreen<MainFragment>(activity)
    }

    /**
     * The pickup time editor shows three wheels, which the time tests wait for.
     */
    private fun wheels(activity: MainActivity) =
        AppStart.views(activity.window.decorView).filterIsInstance<WheelView>().toList()

    @Test
    fun thePickupEntranceAndNoteGoWithTheOrder() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.logIn(activity)
        AppStart.tap(activity, "пр-т Ленина, 1")
        AppStart.waitForScreen<EditAddressFragment>(activity)
        // Clicking the first field brings up place_edit for the entrance. The note goes into the
        // last field shown.
        AppStart.fields(activity).first().performClick()
        AppStart.type(activity, R.id.place_edit, "3 подъезд")
        AppStart.type(AppStart.fields(activity).last(), "Домофон 12")
        AppStart.tap(activity, activity.getString(R.string.btn_ok))
        AppStart.tap(activity, activity.getString(R.string.btn_ok))
        AppStart.waitForScreen<MainFragment>(activity)

        val order = placeOrder(activity)
        assertEquals("3 подъезд", order.getAsJsonObject("place")["name"].asString)
        // The address note arrives with kind 1, while the driver's comment below arrives with kind
        // 0.
        assertEquals(listOf("Домофон 12" to 1), order.getAsJsonArray("notes").map { it.asJsonObject["text"].asString to it.asJsonObject["kind"].asInt })
    }

    @Test
    fun backWhileEditingTheEntranceDiscardsIt() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.tap(activity, "пр-т Ленина, 1")
        AppStart.waitForScreen<EditAddressFragment>(activity)
        AppStart.fields(activity).first().performClick()
        AppStart.type(activity, R.id.place_edit, "3 подъезд")
        // The toolbar's up button leaves the entrance editor without OK.
        AppStart.view<android.view.View>(activity, R.id.home).performClick()
        AppStart.waitUntil("the details stage") { AppStart.fields(activity).none { it.id == R.id.place_edit } }
        // The entrance field is empty again, so the typed text was dropped.
        assertEquals("", AppStart.fields(activity).first().text.toString())
    }

    @Test
    fun aTickedOptionIsPricedInTheOffer() {
        val activity = AppStart.launch(IVANOVO).activity
        tick(activity, "Детское кресло - 100₽")
        AppStart.tap(activity, activity.getString(R.string.btn_ok))
        AppStart.waitForScreen<MainFragment>(activity)
        // Once the option is ticked, the offer lists option 1, and the screen then shows the new
        // price.
        AppStart.waitUntil("the offer with the option") { offers().last().getAsJsonArray("options").map { it.asInt } == listOf(1) }
        AppStart.waitUntil("its price") { AppStart.findText(activity, "220 ₽") }
    }

    /** Logs in, writes the comment for the driver, places the order: the notes the server got. */
    private fun notesOfAnOrderCommented(comment: String): List<Pair<String, Int>> {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.logIn(activity)
        tick(activity, "Комментарий водителю")
        AppStart.type(AppStart.fields(activity).single(), comment)
        confirmBoth(activity)
        return placeOrder(activity).getAsJsonArray("notes").map { it.asJsonObject["text"].asString to it.asJsonObject["kind"].asInt }
    }

    @Test
    fun theCommentForTheDriverGoesWithTheOrder() {
        assertEquals(listOf("Без музыки" to 0), notesOfAnOrderCommented("Без музыки"))
    }

    @Test
    fun aBlankCommentIsNotSaved() {
        // A comment of spaces alone leaves no note at all.
        assertEquals(emptyList<Pair<String, Int>>(), notesOfAnOrderCommented("   "))
    }

    @Test
    fun aPickupTomorrowIsAskedForInTheOffer() {
        val activity = AppStart.launch(IVANOVO).activity
        tick(activity, "Время подачи - 0₽")
        AppStart.waitUntil("the wheels") { wheels(activity).size == 3 }
        // Item 1 of the first wheel stands for the next day.
        wheels(activity)[0].setCurrentItem(1)
        confirmBoth(activity)
        val pickUp = AppStart.waitUntil("the offer for tomorrow") { offers().last()["pickUpAt"]?.asString }
        // Adding one day of the year rolls over month ends, so on the 31st the expected day is 1.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.get(Calendar.DAY_OF_MONTH)
        // Characters 8 and 9 of a date written as yyyy-MM-dd are the day of the month. The failure
        // message is the whole value.
        assertTrue(pickUp, pickUp.substring(8, 10).toInt() == tomorrow)
    }

    @Test
    fun aPickupSoonerThanTwentyMinutesIsRefused() {
        val activity = AppStart.launch(IVANOVO).activity
        tick(activity, "Время подачи - 0₽")
        AppStart.waitUntil("the wheels") { wheels(activity).size == 3 }
        val now = Calendar.getInstance()
        wheels(activity)[0].setCurrentItem(0)
        // The hour wheel is set to the current hour and the minute wheel to the current minute
        // over five, one item per five minutes. At 14:37 this picks 14:35, which is sooner than
        // twenty minutes ahead.
        wheels(activity)[1].setCurrentItem(now.get(Calendar.HOUR_OF_DAY))
        wheels(activity)[2].setCurrentItem(now.get(Calendar.MINUTE) / 5)
        AppStart.tap(activity, activity.getString(R.string.btn_ok))
        AppStart.waitUntil("the refusal") { AppStart.findText(activity, "До указаного времени менее 20 мин.") }
    }

    @Test
    fun anExtraPaymentPresetIsAddedToTheOffer() {
        val activity = AppStart.launch(IVANOVO).activity
        tick(activity, "Готов доплатить - 0₽")
        AppStart.tap(activity, "50")
        confirmBoth(activity)
        // The preset 50 arrives as 5000 in overprice, a hundredfold.
        AppStart.waitUntil("the offer with the extra pay") { offers().last()["overprice"]?.asInt == 5000 }
    }

    @Test
    fun aTypedExtraPaymentWinsOverThePreset() {
        val activity = AppStart.launch(IVANOVO).activity
        tick(activity, "Готов доплатить - 0₽")
        AppStart.tap(activity, "50")
        AppStart.tap(activity, activity.getString(R.string.btn_custom_overprice))
        AppStart.type(AppStart.fields(activity).single(), "150")
        confirmBoth(activity)
        // The typed 150 arrives as 15000 and replaces the 50 preset chosen before.
        AppStart.waitUntil("the offer with the typed extra pay") { offers().last()["overprice"]?.asInt == 15000 }
    }
}
