package ru.tallario.plus.client.ui.client

import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syrelio.api.MobileApi
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.ReadyToPayOption
import ru.syrelio.api.data.TimeOption
import ru.syrelio.ui.dialog.error.ErrorDialog
import ru.tallario.navigation.JetpackTarget
import ru.tallario.navigation.NavigationTarget
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.editbait.EditOverpriceVm
import ru.tallario.plus.client.ui.client.edittime.EditTimeVm

/** The order-time and overprice screens' view models over a real OrderManager draft. */
@RunWith(RobolectricTestRunner::class)
class OrderExtrasVmTest {

    private val api = Proxy.newProxyInstance(MobileApi::class.java.classLoader, arrayOf(MobileApi::class.java)) { _, _, _ ->
        Observable.empty<Any>()
    } as MobileApi
    private val orderManager = OrderManager(api) { throw it }
    private var pops = 0
    private val navigator = object : Navigator {
        override fun launch(target: NavigationTarget) = Unit
        override fun navigateTo(target: JetpackTarget) = Unit
        override fun navigateHome() = Unit
        override fun popBack() { pops++ }
        override fun isActive() = true
    }
    private val shown = mutableListOf<Any>()

    @Test
    fun anOrderTimeLessThanTwentyMinutesAheadIsRefused() {
        orderManager.optionsSubject.onNext(listOf(TimeOption(2, "Время", 0, false)))
        val vm = EditTimeVm(orderManager, navigator, { shown += it }, RuntimeEnvironment.getApplication())
        vm.dayOffset = 0
        vm.hour = 0
        vm.minute = 0
        vm.confirm()
        assertEquals(ErrorDialog::class.java, shown.single().javaClass)
        assertEquals(0, pops)

        vm.dayOffset = 1
        vm.confirm()
        assertEquals(1, pops)
        val time = orderManager.extrasSubject.value!!.filterIsInstance<TimeOption>().single().time
        assertTrue(time > System.currentTimeMillis() + 20 * 60_000)
    }

    @Test
    fun aTypedOverpriceWinsOverThePresetAndIsSentInKopecks() {
        orderManager.optionsSubject.onNext(listOf(ReadyToPayOption(4, "Готов доплатить", 0, false)))
        val vm = EditOverpriceVm(orderManager, navigator)
        vm.amount = 50
        vm.enableCustomInput()
        assertFalse(vm.listVisible)
        vm.customText = "120"
        vm.submit()
        assertEquals(12000, orderManager.extrasSubject.value!!.filterIsInstance<ReadyToPayOption>().single().price)
        assertFalse(vm.cancelCustomInput())
    }

    @Test
    fun leavingCustomInputReturnsToThePresets() {
        val vm = EditOverpriceVm(orderManager, navigator)
        vm.enableCustomInput()
        vm.customText = "7"
        assertTrue(vm.cancelCustomInput())
        assertEquals("" to true, vm.customText to vm.listVisible)
        assertFalse(vm.cancelCustomInput())
    }
}
