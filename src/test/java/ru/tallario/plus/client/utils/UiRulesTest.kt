/*
 * Checks the app's helpers one rule at a time under Robolectric, with no backend: phone formatting
 * by Helper and digit extraction by StringUtils, Russian plural forms, how DialogUIResolution
 * sends an error to its dialog and log callbacks, and that a route row's data binding redraws from
 * RoutePointVm. Each test builds its inputs directly.
 */
package ru.tallario.plus.client.utils

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import java.util.EnumSet
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.taxi42.client.R
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.GeoPart
import ru.syrelio.api.data.GeoPoint
import ru.syrelio.ui.dialog.error.ErrorDialog
import ru.tallario.plus.client.databinding.ViewRoutePointRowBinding
import ru.tallario.plus.client.ui.client.main.RoutePoint
import ru.tallario.plus.client.ui.client.main.RoutePointVm
import ru.tallario.plus.client.ui.client.suggestions.OnItemListener
import ru.tallario.plus.client.utils.resolution.DialogUIResolution
import ru.tallario.plus.client.utils.resolution.ResolveType

@RunWith(RobolectricTestRunner::class)
class UiRulesTest {

    @Test
    fun phonesAreFormattedOnlyWhenTheyHoldElevenDigits() {
        assertEquals("+7 (912) 345-67-89", Helper.formatPhone("+79123456789"))
        // Eleven digits once "+" is dropped get formatted, while six digits stay exactly as they
        // were given.
        assertEquals("912345", Helper.formatPhone("912345"))
        // extractDigits keeps the digits only, so a formatted phone turns back into 79123456789.
        assertEquals("79123456789", StringUtils.extractDigits("+7 (912) 345-67-89"))
    }

    @Test
    fun russianPluralsFollowTheLastTwoDigits() {
        val forms = arrayOf("условие", "условия", "условий")
        // Worked through: 1 and 21 take the first form, 3 and 104 (ending in 04) take the second,
        // and 5 and 11 take the third, since 11 to 14 ignore their last digit.
        assertEquals(listOf("условие", "условия", "условий", "условий", "условие", "условия"),
            listOf(1, 3, 5, 11, 21, 104).map { Helper.getPluralEnding(it, forms) })
    }

    @Test
    fun theResolveTypeChoosesBetweenLogAndDialog() {
        val logged = mutableListOf<Throwable>()
        val shown = mutableListOf<Any>()
        // The first callback collects what is shown and the second collects what is logged.
        val resolution = DialogUIResolution({ shown += it }, { logged += it })
        val error = IllegalStateException("Нет связи")
        resolution.resolveWithType(error, ResolveType.LOG)
        assertEquals(1 to 0, logged.size to shown.size)
        resolution.resolveWithType(error, ResolveType.SHOW_DIALOG)
        assertEquals(1 to 1, logged.size to shown.size)
        // LOG only logs and SHOW_DIALOG only shows, while LOG_DIALOG does both, and what it shows
        // is an ErrorDialog.
        resolution.resolveWithTypes(error, EnumSet.of(ResolveType.LOG_DIALOG))
        assertEquals(2 to 2, logged.size to shown.size)
        assertEquals(ErrorDialog::class.java, shown.last().javaClass)
    }

    @Test
    fun aRouteRowBindingFollowsItsViewModel() {
        val context = RuntimeEnvironment.getApplication()
        // The theme is set before inflating, so the layout's themed attributes resolve.
        context.setTheme(R.style.AppTheme)
        val binding: ViewRoutePointRowBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_route_point_row, FrameLayout(context), false)
        val vm = RoutePointVm(object : OnItemListener<RoutePoint> {
            override fun onItemClicked(item: RoutePoint) = Unit
            override fun onItemLongClicked(item: RoutePoint) = Unit
        })
        binding.setVariable(org.taxi42.client.BR.viewModel, vm)
        val geo = GeoObject(UUID.randomUUID(), 8, GeoPoint(57.0, 41.0),
            listOf(GeoPart(UUID.randomUUID(), 3, "Иваново", null), GeoPart(UUID.randomUUID(), 7, "Ленина", null),
                GeoPart(UUID.randomUUID(), 8, "12", null)))
        vm.bind(RoutePoint(1, geo, false))
        // Applies the bindings now; without this the texts read below would still be the old ones.
        binding.executePendingBindings()
        // texts is a lambda, so it reads the row's direct TextView children again after each
        // rebind.
        val texts = { (binding.root as android.view.ViewGroup).let { root ->
            (0 until root.childCount).mapNotNull { (root.getChildAt(it) as? TextView)?.text?.toString() } } }
        assertEquals("Через", texts().first())
        // The same point with its flag set to true changes the row's first text from Через to
        // Куда.
        vm.bind(RoutePoint(1, geo, true))
        binding.executePendingBindings()
        assertEquals("Куда", texts().first())
    }
}
