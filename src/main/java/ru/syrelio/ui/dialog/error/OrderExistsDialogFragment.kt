/*
 * Shows an existing order in a dialog with an error message and a "switch to order" action, and
 * reports the user's choice back through the OrderExistsDialog subjects. OrderExistsDialog's
 * builder creates this fragment and sets viewModel; onCreate then gets the order details
 * view-model, and onCreateView loads the order into it and renders its state with Compose. The
 * switch click emits true on switchSubject and dismisses. Any other dismissal emits false on the
 * dismiss subject, and resultSent keeps the two results from both firing.
 */
package ru.syrelio.ui.dialog.error

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticEvent
import ru.syrelio.analytics.AnalyticName
import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.NavigateToEvent
import ru.syrelio.ui.Theme
import ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsVm
import ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsScreen

/**
 * Order exists dialog.
 */
@AnalyticName(name = "Order Exists")
@AndroidEntryPoint
class OrderExistsDialogFragment : Hilt_OrderExistsDialogFragment() {

    /**
     * Dialog holding the order and the result subjects.
     */
    lateinit var viewModel: OrderExistsDialog

    /**
     * Result sent state.
     */
    private var resultSent: Boolean = false

    /**
     * Analytics tracker.
     */
    @Inject
    lateinit var analytics: Analytics

    /**
     * Order details view-model.
     */
    private lateinit var orderDetailsViewModel: OrderDetailsVm

    /**
     * Creates the order details view-model through ViewModelProvider with the host activity as
     * owner, so other users of that activity share the same instance. It must be set here because
     * onCreateView reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog3)
        val activity = requireActivity()
        orderDetailsViewModel = ViewModelProvider(activity).get(OrderDetailsVm::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Loads the order into the shared view-model; the state collected below then shows it.
        // viewModel must already be assigned, as OrderExistsDialog's builder does; otherwise this
        // lateinit read throws.
        orderDetailsViewModel.loadOrder(viewModel.order)
        val root = inflater.inflate(R.layout.dialog_compose, container, false)
        root.findViewById<ComposeView>(R.id.content).setContent {
            Theme {
                // Order details, then the error text and the switch action.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each state flow is collected with collectAsState, so the details recompose
                    // whenever the view-model updates that value.
                    val items by orderDetailsViewModel.points.collectAsState()
                    val altitems by orderDetailsViewModel.options.collectAsState()
                    val title by orderDetailsViewModel.pickUpTime.collectAsState()
                    val subTitle by orderDetailsViewModel.paymentMethod.collectAsState()
                    val params by orderDetailsViewModel.notes.collectAsState()
                    val footer by orderDetailsViewModel.cost.collectAsState()
                    // Limits the details to 320dp high, so a long order still leaves room in the
                    // column for the error text and the switch action below it.
                    Box(
                        modifier = Modifier.heightIn(max = 320.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        OrderDetailsScreen(
                            points = items,
                            options = altitems,
                            time = title,
                            paymentMethod = subTitle,
                            note = params,
                            cost = footer
                        )
                    }
                    Text(
                        text = stringResource(id = R.string.error_order_exist),
                        modifier = Modifier.padding(24.dp),
                        color = colorResource(R.color.error_text),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    // On click, the event is tracked and true is emitted on switchSubject.
                    // resultSent is set before dismiss(), so onDismiss does not also emit false
                    // for the same dialog.
                    Text(
                        text = stringResource(id = R.string.switch_to_order).uppercase(Locale.ROOT),
                        modifier = Modifier
                            .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp)
                            .clickable(onClick = {
                                analytics.track(AnalyticEvent("order_exists_switch_click"))
                                viewModel.switchSubject.onNext(true)
                                resultSent = true
                                dismiss()
                            }),
                        color = colorResource(R.color.colorBlue),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.ExtraLight,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the navigation event is tracked again each time the dialog
        // comes back to the foreground.
        analytics.track(NavigateToEvent(OrderExistsDialogFragment::class.java))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emits false only for a plain dismissal: a switch click has already set resultSent, and
        // nothing is sent once the fragment has saved its state.
        if (!resultSent && !isStateSaved) {
            analytics.track(AnalyticEvent("order_exists_dismiss"))
            viewModel.observeResults().onNext(false)
        }
    }
}
