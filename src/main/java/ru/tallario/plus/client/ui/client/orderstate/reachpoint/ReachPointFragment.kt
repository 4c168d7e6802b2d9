/*
 * Shows the fragment_reach_point layout bound to an injected ReachPointVm, which it also hands to
 * its base class as the StateVm. DetailItem rows from the view model's detailItems flow are pushed
 * whole into a RecyclerView adapter while the view is started. The view model outlives view
 * recreations and is disposed only when the fragment is destroyed.
 */
package ru.tallario.plus.client.ui.client.orderstate.reachpoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.taxi42.client.BR
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticName
import ru.tallario.plus.client.ui.client.orderstate.StateVm

@AnalyticName(name = "Поездка окончена")
@AndroidEntryPoint
class ReachPointFragment : Hilt_ReachPointFragment() {
    @Inject
    lateinit var viewModel: ReachPointVm

    /**
     * Kept as a field, so a recreated view reattaches this same adapter along with its items.
     */
    private val adapter: DetailItemAdapter = DetailItemAdapter()

    override fun getTitleRes(): Int = R.string.activity_reach_point

    override fun getStateVm(): StateVm {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_reach_point, container, false)
        binding.setVariable(BR.vm, viewModel)
        // Lets the binding observe lifecycle-aware data, such as LiveData, scoped to the view
        // rather than to the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs once, when the fragment itself is destroyed, not on each view teardown.
        viewModel.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops on STOPPED and restarts on STARTED, receiving the flow again. The
            // view's scope ends it when the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.detailItems.collect { list ->
                    adapter.items = list
                }
            }
        }
    }
}
