/*
 * Checks EditOverpriceVm's leaving of custom amount input, with no server and no screen behind it.
 * The MobileApi is a reflection proxy whose calls all return an empty Observable. It backs a real
 * OrderManager, and the navigator ignores every move, so only the view model's own state is
 * checked.
 */
package ru.tallario.plus.client.ui.client

import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syrelio.api.MobileApi
import ru.syrelio.api.OrderManager
import ru.tallario.navigation.JetpackTarget
import ru.tallario.navigation.NavigationTarget
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.editbait.EditOverpriceVm

/** The overprice screen's view model over a real OrderManager draft: leaving the custom amount. */
@RunWith(RobolectricTestRunner::class)
class OrderExtrasVmTest {

    /**
     * Every API method answers with an empty Observable, so no call ever emits a result.
     */
    private val api = Proxy.newProxyInstance(MobileApi::class.java.classLoader, arrayOf(MobileApi::class.java)) { _, _, _ ->
        Observable.empty<Any>()
    } as MobileApi
    /**
     * The error handler rethrows, so a failure inside the manager fails the test.
     */
    private val orderManager = OrderManager(api) { throw it }
    private val navigator = object : Navigator {
        override fun launch(target: NavigationTarget) = Unit
        override fun navigateTo(target: JetpackTarget) = Unit
        override fun navigateHome() = Unit
        override fun popBack() = Unit
        // Reports the navigator as active, so any navigation the view model makes is taken and
        // ignored.
        override fun isActive() = true
    }

    @Test
    fun leavingCustomInputReturnsToThePresets() {
        val vm = EditOverpriceVm(orderManager, navigator)
        vm.enableCustomInput()
        vm.customText = "7"
        // true means custom input was open and is now closed: the typed "7" is dropped and the
        // preset list shows again.
        assertTrue(vm.cancelCustomInput())
        assertEquals("" to true, vm.customText to vm.listVisible)
        // A second cancel finds no custom input open and returns false.
        assertFalse(vm.cancelCustomInput())
    }
}
