/*
 * Hosts the Compose city picker inside a fragment. The view is inflated from a layout holding a
 * ComposeView, a back-style toolbar is attached with its home button hidden, then CityList is set
 * as content before the cities start loading. Content comes first, so the spinner is on screen
 * while loadCities runs.
 */
package ru.tallario.plus.client.ui.client.choosecity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.appcompattheme.AppCompatTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticName
import ru.tallario.plus.client.ui.client.ToolbarHelper

@AndroidEntryPoint
@AnalyticName(name = "Выбор службы")
class CityListFragment : Hilt_CityListFragment() {
    /**
     * Filled by Hilt when the fragment attaches; lateinit, so any read before that throws.
     */
    @Inject
    lateinit var viewModel: CityListVm
    @Composable
    private fun composeContent(fragment: CityListFragment) {
        AppCompatTheme {
            composeCityList(fragment)
        }
    }

    @Composable
    private fun composeCityList(fragment: CityListFragment) {
        CityList(viewModel = fragment.viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_compose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachToolbar returns the toolbar view; hiding its home child removes the back arrow
        // while keeping the title.
        ToolbarHelper.attachToolbar(
            view,
            R.layout.toolbar_navigable_back,
            requireActivity(),
            getString(R.string.activity_choose_city)
        ).findViewById<View>(R.id.home).visibility = View.GONE
        val content = view.findViewById<ComposeView>(R.id.content)
        content.setContent {
            // No receiver here, so this is the fragment, whose viewModel CityList reads.
            composeContent(this)
        }

        // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, and it starts again each time the view is recreated.
        lifecycleScope.launch {
            viewModel.loadCities()
        }
    }
}
