/*
 * Shows the details of one trip: the layout holds a toolbar and a ComposeView, and
 * OrderDetailsScreen is drawn from the state values of OrderDetailsVm. While the fragment is
 * resumed, it subscribes to the non-null values of orderManager.destinationSubject and passes each
 * one to viewModel.loadOrder, which updates those states and so recomposes the screen. The
 * subscription is made in onResume and ended in onStop.
 */
package ru.tallario.plus.client.ui.client.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticName
import ru.syrelio.api.notNullValues
import ru.syrelio.api.OrderManager
import ru.syrelio.logging.Logger
import ru.syrelio.ui.AppTheme
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.ToolbarHelper

@AnalyticName(name = "Детали поездки")
class OrderDetailsFragment : Hilt_OrderDetailsFragment() {

    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var navigator: Navigator

    private val viewModel by viewModels<OrderDetailsVm>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.activity_compose, container, false)

    private var orderSubscription: Disposable? = null

    override fun onResume() {
        super.onResume()
        // Disposing first means a resume after a pause with no stop between still leaves only one
        // subscription calling loadOrder.
        orderSubscription?.dispose()
        // An error goes to logger.error and, by Rx rules, ends the stream, so no further orders
        // load until the next onResume.
        orderSubscription = orderManager.destinationSubject.notNullValues().subscribe(viewModel::loadOrder, logger::error)
    }

    override fun onStop() {
        super.onStop()
        // The subscription is cut at stop, not pause, so a paused but visible screen keeps
        // receiving updates.
        orderSubscription?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.activity_order_details)
        ToolbarHelper.attachToolbar(view, R.layout.toolbar_navigable_back, requireActivity(), title)
            .findViewById<View>(R.id.home).setOnClickListener { navigator.popBack() }
        val composeView = view.findViewById<ComposeView>(R.id.content)
        composeView.setContent {
            contentComposable()
        }
    }

    @Composable
    private fun contentComposable() {
        AppTheme {
            screenComposable()
        }
    }

    @Composable
    private fun screenComposable() {
        // Each collected value makes this composable recompose whenever that value changes.
        val points by viewModel.points.collectAsState()
        val options by viewModel.options.collectAsState()
        val pickUpTime by viewModel.pickUpTime.collectAsState()
        val paymentMethod by viewModel.paymentMethod.collectAsState()
        val notes by viewModel.notes.collectAsState()
        val cost by viewModel.cost.collectAsState()
        OrderDetailsScreen(
            points = points,
            options = options,
            time = pickUpTime,
            paymentMethod = paymentMethod,
            note = notes,
            cost = cost,
        )
    }

}
