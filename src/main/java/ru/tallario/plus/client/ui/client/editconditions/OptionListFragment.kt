/*
 * Shows the list of order options, binding the injected OptionListVm into the layout and attaching
 * a back toolbar whose home button pops the screen. The view model is asked to refresh on every
 * onStart, so returning from another screen reloads the list. It is disposed in onDestroy, which
 * ties it to the fragment's lifetime rather than its view's.
 */
package ru.tallario.plus.client.ui.client.editconditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import javax.inject.Inject
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticName
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.ToolbarHelper

@AnalyticName(name = "Выбор условий")
open class OptionListFragment : Hilt_OptionListFragment() {

    @Inject
    lateinit var viewModel: OptionListVm

    @Inject
    lateinit var navigator: Navigator

    private fun onHomeClicked(fragment: OptionListFragment, view: View) {
        // Unlike the extra-payment screen, back here pops directly, with no view-model state to
        // unwind first.
        fragment.navigator.popBack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_conditions, container, false )
        binding.setVariable(68, viewModel)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dispose()
    }

    override fun onStart() {
        super.onStart()
        viewModel.requestRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.activity_option_list)
        ToolbarHelper.attachToolbar(view, R.layout.toolbar_navigable_back, requireActivity(), title)
            .findViewById<View>(R.id.home)
            .setOnClickListener { clicked -> onHomeClicked(this, clicked) }
    }
}
