/*
 * Screen for the on-way order state. It inflates a data-binding layout, binds the injected view
 * model to it, and gives that view model and a title resource to its base class. The view model's
 * subscriptions are cleared when the fragment is destroyed.
 */
package ru.tallario.plus.client.ui.client.orderstate.onway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.taxi42.client.BR
import org.taxi42.client.R

import ru.syrelio.analytics.AnalyticName
import ru.tallario.plus.client.ui.client.orderstate.OrderStateFragment
import ru.tallario.plus.client.ui.client.orderstate.StateVm

@AnalyticName(name = "Вы в пути")
@AndroidEntryPoint
class OnWayFragment: Hilt_OnWayFragment() {

    @Inject
    lateinit var viewModel: OnWayVm

    override fun getStateVm(): StateVm = viewModel
    override fun getTitleRes(): Int = R.string.activity_on_way

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_way, container,false)
        // The layout reads every value through the viewModel variable, so it refreshes whenever
        // the view model notifies a property change.
        binding.setVariable(BR.viewModel, viewModel)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Subscriptions are dropped with the fragment; the view model outlives its view as an
        // injected field.
        viewModel.clearDisposables()
    }
}
