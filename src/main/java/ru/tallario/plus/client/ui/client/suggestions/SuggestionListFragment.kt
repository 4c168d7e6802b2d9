/*
 * Hosts a Compose suggestion screen inside an inflated layout, under a toolbar with a back button.
 * The optional "title" and "index" arguments drive the screen: the title is a string resource id,
 * and the index goes to the view model and to map navigation. The injected navigator handles both
 * back and map navigation, and the map click is also logged to analytics.
 */
package ru.tallario.plus.client.ui.client.suggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.syrelio.analytics.AnalyticEvent
import ru.syrelio.analytics.AnalyticName
import ru.syrelio.analytics.Analytics
import ru.syrelio.ui.AppTheme
import ru.tallario.navigation.Navigator
import ru.tallario.navigation.SuggestionMapTarget
import ru.tallario.plus.client.ui.client.ToolbarHelper
import org.taxi42.client.R

@AnalyticName(name = "Выбор адреса")
@AndroidEntryPoint
class SuggestionListFragment : Hilt_SuggestionListFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analytics: Analytics

    val viewModel: SuggestionListVm by viewModels()

    private fun navigateToMap() {
        analytics.track(AnalyticEvent("suggestion_map_click"))
        // The index is read only when the key exists, so a missing key gives null and nothing
        // navigates, rather than defaulting to index 0.
        val index = if (arguments?.containsKey("index") == true) {
            arguments?.getInt("index", 0)
        } else null
        index?.let {
            navigator.navigateTo(SuggestionMapTarget(it))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_compose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // With no arguments, the title falls back to an empty string.
        val title = args?.getInt("title")?.let { getString(it) } ?: ""
        val toolbar = ToolbarHelper.attachToolbar(view, R.layout.toolbar_navigable_back, requireActivity(),
            title
        )
        toolbar.findViewById<View>(R.id.home).setOnClickListener {
            navigator.popBack()
        }
        // Without an "index" argument the view model never receives an address index.
        if (args?.containsKey("index") == true) {
            val index = args.getInt("index", 0)
            viewModel.setAddressIndex(index)
        }

        // The inflated layout must contain a ComposeView with this id for the screen to render.
        view.findViewById<ComposeView>(R.id.content).setContent{
            AppTheme {
                SuggestionListScreen(
                    viewModel = viewModel,
                    onNavigateToMap = ::navigateToMap
                )
            }
        }
    }
}
