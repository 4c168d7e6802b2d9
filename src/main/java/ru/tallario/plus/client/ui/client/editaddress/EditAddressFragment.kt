/*
 * Shows the pickup-address editing screen, whose layout is bound through data binding to
 * EditAddressVm under the variable `vm`. The place field is an autocomplete whose suggestions come
 * from viewModel.places; a tapped suggestion goes to onItemSelected. The toolbar's home button
 * asks the view model whether leaving is allowed before it pops the navigation back stack. The
 * view model's clean-up is tied to the fragment's destruction, not the view's.
 */
package ru.tallario.plus.client.ui.client.editaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.launch
import ru.syrelio.analytics.AnalyticName
import ru.tallario.plus.client.ui.client.ToolbarHelper
import org.taxi42.client.BR
import org.taxi42.client.R

@AnalyticName(name = "Адрес подачи")
class EditAddressFragment : Hilt_EditAddressFragment() {

    /**
     * This is lateinit and is read in onCreateView, so it must be assigned before the view is
     * created; otherwise that read throws.
     */
    lateinit var viewModel: EditAddressVm
    /**
     * A new adapter is built for every view in onViewCreated, so a recreated view never keeps the
     * old one.
     */
    private lateinit var placeAdapter: IdentityItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_edit_address,
            container,
            false
        )
        binding.setVariable(BR.vm, viewModel)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clean-up follows the fragment, not the view, so it runs once when the fragment is
        // destroyed.
        viewModel.onCleared()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        placeAdapter = IdentityItemAdapter(
            context,
            true
        )

        view.findViewById<AppCompatAutoCompleteTextView>(R.id.place_edit)
            .run {
                setAdapter(placeAdapter)
                setOnItemClickListener { _, _, position, _ ->
                    val item = placeAdapter.getItem(position) as IdentityItem
                    viewModel.onItemSelected(item)
                }
            }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and begins again when it returns,
            // and it ends for good with the view's lifecycle.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.places.collect { places ->
                    places?.let {
                        placeAdapter.setItems(it)
                    }
                }
            }
        }

        val title = getString(R.string.activity_edit_address_title)
        ToolbarHelper.attachToolbar(view, R.layout.toolbar_navigable_back, requireActivity(), title)
            .findViewById<View>(R.id.home)
            .setOnClickListener {
                // A false result keeps the user on this screen.
                if (viewModel.onBackPressed()) {
                    NavHostFragment.findNavController(this).popBackStack()
                }
            }
    }

}
