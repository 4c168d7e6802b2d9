/*
 * Shows the state in which a taxi is heading to the client. It binds the route, menu and map view
 * models into the layout and connects the map view model's back flag to openMapUseCase.showMap. In
 * onCreate the back callback is registered with this fragment as lifecycle owner. Every value of
 * backEnabledFlow is collected on the fragment's lifecycle scope. Both view models are disposed in
 * onDestroy.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.coroutineScope
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.taxi42.client.BR
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticName
import ru.tallario.plus.client.ui.client.orderstate.StateVm
import ru.tallario.plus.client.ui.client.orderstate.map.OpenMapUseCase

@AnalyticName(name = "К вам едет такси")
class RouteToClientFragment : Hilt_RouteToClientFragment() {

    @Inject
    lateinit var viewModel: RouteToClientVm

    @Inject
    lateinit var mapViewModel: OrderMapVm

    @Inject
    lateinit var openMapUseCase: OpenMapUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as owner keeps the callback active only while the fragment is at
        // least started. The dispatcher removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, mapViewModel.backCallback)
        // StateFlow hands over its current value on collection, so showMap also receives the
        // initial false; values are skipped while isStateSaved is true.
        mapViewModel.backEnabledFlow.filter { !isStateSaved }.onEach {
            openMapUseCase.showMap(it, parentFragmentManager, mapViewModel)
        }.launchIn(lifecycle.coroutineScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ViewDataBinding
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_route_to_client,
            container,
            false
        )
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.menuVm, menuVm)
        binding.setVariable(BR.mapViewModel, mapViewModel)
        // The view lifecycle stops binding updates once the view is destroyed, even if the
        // fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal follows the fragment, not its view, because both view models subscribe in their
        // constructors and outlive view recreation.
        viewModel.dispose()
        mapViewModel.dispose()
    }

    override fun getStateVm(): StateVm = viewModel

    override fun getTitleRes(): Int {
        return R.string.activity_route_to_client
    }
}
