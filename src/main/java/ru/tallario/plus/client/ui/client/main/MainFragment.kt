/*
 * Hosts the order screen. onCreateView inflates a data-bound layout, gives it the injected MainVm
 * and submits the order once when the arguments carry need_submit. onViewCreated connects the
 * toolbar's drawer button to the navigation drawer and sets up a spinner of meeting places. While
 * the view is at least STARTED, the fragment collects the view model's route points, pairs them
 * with the order manager's current meeting place and refills the spinner. Spinner picks go back to
 * the view model, and onDestroyView detaches the spinner's adapter and listener.
 */
package ru.tallario.plus.client.ui.client.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticEvent
import ru.syrelio.analytics.AnalyticName
import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.NavigateToEvent
import ru.syrelio.api.OrderManager
import ru.syrelio.ui.drawer.NavigationDrawerFragment
import ru.tallario.plus.client.ui.client.ToolbarHelper
import ru.tallario.plus.client.ui.client.editaddress.IdentityItem
import ru.tallario.plus.client.ui.client.editaddress.IdentityItemAdapter
import ru.tallario.plus.client.ui.client.editaddress.MeetingPlace

@AnalyticName(name = "Ваш заказ")
class MainFragment : Hilt_MainFragment() {

    @Inject
    lateinit var viewModel: MainVm
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var orderManager: OrderManager

    private lateinit var drawerFragment: NavigationDrawerFragment

    private lateinit var placeSpinner: Spinner
    private lateinit var placeAdapter: IdentityItemAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_main,
            container, false
        )

        // This is null when the fragment has no arguments, and the check below treats null the
        // same as false.
        val needSubmit = arguments?.getBoolean("need_submit", false)

        // binding variable id of the layout's view model
        binding.setVariable(68, viewModel)

        if (needSubmit == true) {
            viewModel.submitOrder(false)
            // Removing the key uses the flag up, so a view rebuilt from the same arguments does
            // not submit the order a second time.
            arguments?.remove("need_submit")
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal is tied to the fragment's lifetime, not its view's, so view model work survives
        // a view rebuilt after onDestroyView.
        viewModel.disposeAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The spinner holds the listener and the adapter, and both lead back into this fragment.
        // Clearing them drops those links once the view is gone.
        placeSpinner.onItemSelectedListener = null
        placeSpinner.adapter = null
    }

    override fun onResume() {
        super.onResume()
        analytics.track(NavigateToEvent(MainFragment::class.java))
    }

    private fun openDrawer() {
        analytics.track(AnalyticEvent("menu_open"))
        drawerFragment.toggleDrawer()
    }

    private fun showPlaces(places: Places) {

        val meetingOptions = viewModel.getMeetingOptions(places.loaded, places.selected)
        placeAdapter.setItems(meetingOptions)

        // With exactly three options, the option at index 1 is treated as the meeting place: it is
        // selected and also pushed to the order manager. Otherwise the current choice is restored
        // by id, or the first row is selected when nothing is chosen.
        if (meetingOptions.size == 3) selectMeetingPlace(meetingOptions[1] as MeetingPlace)
        else if (places.selected != null)
            selectPlaceItem(places.selected)
        else placeSpinner.setSelection(0)
    }

    private fun selectMeetingPlace(place: MeetingPlace) {
        selectPlaceItem(place)
        orderManager.setMeetingPlace(place)
    }

    /**
     * Scans the rows in order and selects the first one whose id matches. With no match, the
     * selection stays as it was.
     */
    private fun selectPlaceItem(item: IdentityItem) {
        for (i in 0 until placeSpinner.count) {
            val spinnerItem = placeSpinner.getItemAtPosition(i) as IdentityItem
            if (item.id == spinnerItem.id) {
                placeSpinner.setSelection(i)
                return
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.fr_home_title)
        val activity = requireActivity()
        val toolbar = ToolbarHelper.attachToolbar(
            view,
            R.layout.toolbar_parameters_activity,
            activity,
            title
        )

        setupToolbar(view, toolbar)

        placeAdapter = IdentityItemAdapter(context, false)
        placeSpinner = view.findViewById(R.id.place_spinner)
        placeSpinner.adapter = placeAdapter
        placeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = placeAdapter.getItem(position) as IdentityItem
                viewModel.onMeetingPlaceClick(item)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Collection starts each time the view enters STARTED and is cancelled when it leaves.
        // Null lists are skipped, and the meeting place is read fresh from the order manager at
        // each emission.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.routePoints.collect { routePoints ->

                    routePoints?.let {
                        val selected = orderManager.meetingPlaceState.value

                        val places = Places(routePoints, selected)
                        showPlaces(places)
                    }
                }
            }
        }
    }

    private fun setupToolbar(view: View, toolbar: Toolbar) {
        val drawerButton = toolbar.findViewById<View>(R.id.nav_drawer_btn)
        drawerButton.visibility = View.VISIBLE
        drawerButton.setOnClickListener { openDrawer() }

        drawerFragment =
            childFragmentManager.findFragmentById(R.id.navigation_drawer) as NavigationDrawerFragment
        val drawerLayout = view.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawerFragment.setUp(R.id.navigation_drawer, drawerLayout, toolbar)
    }
}
