/*
 * Shows the screen for the phase where the car has arrived and the client is awaited, wiring three
 * injected objects into one data-bound layout. In onCreate the map view model's back callback is
 * tied to this fragment. Each back-enabled value from that view model goes to
 * OpenMapUseCase.showMap together with the parent fragment manager. The view is inflated with the
 * waiting, menu and map view models bound to it, and on destroy both injected view models are shut
 * down.
 */
package ru.tallario.plus.client.ui.client.orderstate.waitclient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.coroutineScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.taxi42.client.BR
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticName
import ru.tallario.plus.client.ui.client.orderstate.StateVm
import ru.tallario.plus.client.ui.client.orderstate.map.OpenMapUseCase
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm

@AnalyticName(name = "Такси подъехало")
@AndroidEntryPoint
internal class WaitClientFragment : Hilt_WaitClientFragment() {
    @Inject
    lateinit var viewModel: WaitClientVm

    @Inject
    lateinit var mapViewModel: OrderMapVm

    @Inject
    lateinit var openMapUseCase: OpenMapUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as lifecycle owner lets the dispatcher drop the callback
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, mapViewModel.backCallback)
        // Collected in the fragment lifecycle's coroutine scope, so collection stops once the
        // fragment is destroyed.
        mapViewModel.backEnabledFlow
            // fragment transactions are not allowed after the state is saved
            .filter { !isStateSaved }
            .onEach { enabled ->
                openMapUseCase.showMap(
                    enabled,
                    parentFragmentManager,
                    mapViewModel,
                )
            }
            .launchIn(lifecycle.coroutineScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wait_client,
            container,
            false,
        )
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.menuVm, menuVm)
        binding.setVariable(BR.mapViewModel, mapViewModel)
        // Lets bound observable values follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer and drops the order and confirm subscriptions together with the
        // fragment. The view model itself does not subscribe again afterwards.
        viewModel.stop()
        mapViewModel.dispose()
    }

    override fun getTitleRes(): Int = R.string.activity_wait_client

    override fun getStateVm(): StateVm {
        return viewModel
    }
}
