/*
 * Shows a map screen for picking the point of one route address, with Compose content placed
 * inside an inflated layout and UI events passed on to SuggestionMapVm. onViewCreated attaches the
 * toolbar, reads the optional index argument and hands it to the view model before setting the
 * content. Points reported by the screen go to geocodeLocation, except the first one. Going back
 * submits and leaves only when the view model allows it.
 */
package ru.tallario.plus.client.ui.client.suggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.google.accompanist.appcompattheme.AppCompatTheme
import javax.inject.Inject
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticName
import ru.syrelio.api.data.GeoPoint
import ru.syrelio.logging.Logger
import ru.tallario.navigation.MainTarget
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.ToolbarHelper

@AnalyticName(name = "Выбрать на карте")
class SuggestionMapFragment : Hilt_SuggestionMapFragment() {

    companion object {
        /**
         * Argument key for the route address index. When the key is absent, the view model gets
         * null.
         */
        const val ARG_INDEX = "index"
    }

    val viewModel by viewModels<SuggestionMapVm>()

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var logger: Logger

    /**
     * Number of onLocationPicked calls so far. A count of 0 skips geocoding, and 1 or more
     * triggers it.
     */
    private var pickCount = 0

    @Composable
    private fun composeContent() {
        AppCompatTheme {
            composeScreen()
        }
    }

    @Composable
    private fun composeScreen() {
        val point by viewModel.location.collectAsState()
        val state by viewModel.state.collectAsState()
        val loading by viewModel.loading.collectAsState()

        // remember(this) keeps one lambda per fragment across recompositions, so the screen
        // receives the same callback instance each time.
        val onLocationPicked = remember(this) { { point: GeoPoint -> onLocationPicked(point) } }
        val onNavigateBack = remember(this) { { onNavigateBack() } }

        SuggestionMapScreen(point, state, loading, onLocationPicked, onNavigateBack, logger)
    }

    /**
     * The toolbar home button leaves without submitting, unlike onNavigateBack.
     */
    private fun onHomeClick(view: View) {
        navigator.popBack()
    }

    private fun onLocationPicked(location: GeoPoint) {
        // первую установку точки пропускаем
        if (pickCount > 0) {
            viewModel.geocodeLocation(location)
        }

        pickCount ++
    }

    private fun onNavigateBack() {
        // When canSubmit is false nothing happens, so the screen stays open.
        if (viewModel.canSubmit()) {
            viewModel.submit()
            // popBackStack returns false when nav_main is not on the back stack, and then the
            // navigator opens the main target instead. Passing false keeps nav_main itself.
            if (!NavHostFragment.findNavController(this).popBackStack(R.id.nav_main, false)) {
                navigator.navigateTo(MainTarget())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_compose, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the geocode subscription held by the view model together with the view.
        viewModel.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarHelper.attachToolbar(
            view,
            R.layout.toolbar_navigable_back,
            requireActivity(),
            getString(R.string.select_on_map)
        ).findViewById<View>(R.id.home).setOnClickListener { this.onHomeClick(it) }

        // containsKey separates a missing index, which becomes null, from an explicit 0.
        val index = if (arguments?.containsKey(ARG_INDEX) == true) {
            arguments?.getInt(ARG_INDEX, 0)
        } else {
            null
        }

        // This runs before setContent, so the flows already hold the starting point and suggestion
        // when they are first collected.
        viewModel.selectIndex(index)

        view.findViewById<ComposeView>(R.id.content).setContent {
            composeContent()
        }
    }

}
