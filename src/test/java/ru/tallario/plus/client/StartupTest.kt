/*
 * Launches the app under different conditions and asserts which screen the startup leaves the
 * splash for.
 */
package ru.tallario.plus.client

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.taxi42.client.R
import ru.tallario.plus.client.ui.client.choosecity.CityListFragment
import ru.tallario.plus.client.ui.client.main.MainFragment
import ru.tallario.plus.client.ui.client.orderstate.OrderFragment
import ru.tallario.plus.client.ui.client.registration.ValidateCodeFragment

/** The start picks the screen from the device's location, the services the server has and the active order. */
@RunWith(RobolectricTestRunner::class)
class StartupTest : BackendTest() {


    @Test
    fun inAServedCityTheStartOpensTheOrderScreen() {
        assertEquals(MainFragment::class.java, AppStart.launch(IVANOVO).fragment.javaClass)
    }

    @Test
    fun whereNoServiceRunsTheStartOpensTheCityList() {
        // This point lies outside every area the backend serves, so the startup falls back to the
        // city list.
        assertEquals(CityListFragment::class.java, AppStart.launch(55.75 to 37.62).fragment.javaClass)
    }

    @Test
    fun withAnActiveOrderTheStartOpensItsState() {
        // This first launch logs in and places an order, so the server then holds an active order.
        val activity = AppStart.launch(IVANOVO).activity
        // Logged out, "log in and order" leads through the login to the order.
        AppStart.tap(activity, activity.getString(R.string.log_in_and_order))
        val phone = TestBackend.newPhone()
        AppStart.type(activity, R.id.phone, phone.removePrefix("+7"))
        AppStart.tap(activity, activity.getString(R.string.btn_ok))
        AppStart.waitForScreen<ValidateCodeFragment>(activity)
        AppStart.type(activity, R.id.code, TestBackend.backend.lastCode(phone))
        AppStart.waitForScreen<OrderFragment>(activity)
        // The first activity ends here, and a new launch must find the active order and open its
        // state.
        activity.finish()

        assertEquals(OrderFragment::class.java, AppStart.launch(IVANOVO).fragment.javaClass)
    }
}
