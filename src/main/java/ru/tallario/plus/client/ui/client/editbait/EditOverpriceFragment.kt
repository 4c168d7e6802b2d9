/*
 * Shows the screen for choosing the amount set on the order's ready-to-pay option, inflating a
 * data-bound layout around the injected EditOverpriceVm and attaching a back toolbar. The
 * toolbar's home button first asks the view model to leave custom-amount entry, and the injected
 * Navigator pops the screen only when there was nothing to cancel.
 */
package ru.tallario.plus.client.ui.client.editbait

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import javax.inject.Inject
import org.taxi42.client.BR
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticName
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.ToolbarHelper

@AnalyticName(name = "Готов доплатить")
class EditOverpriceFragment : Hilt_EditOverpriceFragment() {

    @Inject
    lateinit var viewModel: EditOverpriceVm

    @Inject
    lateinit var navigator: Navigator

    /**
     * A single back press closes open custom entry, and a second back press leaves the screen.
     */
    private fun navigateBackUnlessHandled() {
        if (!viewModel.cancelCustomInput()) {
            navigator.popBack()
        }
    }

    private fun onHomeClicked(fragment: EditOverpriceFragment, view: View) {
        fragment.navigateBackUnlessHandled()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_overprice, container, false )
        // Setting the variable before returning the root lets the layout's expressions resolve
        // against this view model.
        binding.setVariable(BR.vm, viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.activity_edit_overprice)
        ToolbarHelper.attachToolbar(view, R.layout.toolbar_navigable_back, requireActivity(), title)
            .findViewById<View>(R.id.home)
            .setOnClickListener { clicked -> onHomeClicked(this, clicked) }
    }
}
