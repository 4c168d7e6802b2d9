/*
 * Shows a Compose payment-method list inside an inflated fragment layout, backed by
 * EditPaymentMethodVm. onCreateView puts themed composable content into the layout's ComposeView,
 * and onStart sends the optional "time" argument to the view model each time the fragment starts.
 * The composable collects the view model's state and orderState, and routes select, add-card and
 * retry events back to it.
 */
package ru.tallario.plus.client.ui.client.editpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import org.taxi42.client.R
import ru.syrelio.api.data.PaymentMethod
import ru.syrelio.ui.AppTheme
import ru.tallario.plus.client.ui.client.suggestions.ItemsState

@AndroidEntryPoint
class PaymentMethodBottomSheet : Hilt_PaymentMethodBottomSheet() {
    private val viewModel: EditPaymentMethodVm by viewModels()

    /**
     * Null when the arguments lack a "time" key or when the stored value is not a Date, since the
     * safe cast yields null instead of throwing.
     */
    private val date: Date?
        get() = if (arguments?.containsKey("time") == true)
            arguments?.getSerializable("time") as? Date
        else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.dialog_compose, container, false)
        layout.findViewById<ComposeView>(R.id.content).setContent { themedContent() }
        return layout
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not just the first, so the view model gets the date again after the
        // fragment returns to the foreground.
        viewModel.updateDate(date)
    }

    @Composable
    private fun themedContent() = AppTheme { screenContent() }

    @Composable
    private fun screenContent() = PaymentMethodList(
        itemsState = viewModel.state.collectAsState().unwrapItems(),
        selected = viewModel.orderState.collectAsState().unwrapSelectedMethod(),
        onSelect = ::onMethodClicked,
        onAddNewCard = ::onPrimaryAction,
        onRetry = ::onSecondaryAction
    )

    /**
     * Reading value during composition subscribes the list to the collected state, so it
     * recomposes when the items change.
     */
    private fun State<ItemsState<PaymentMethod>>.unwrapItems() = value
    private fun State<PaymentMethod>.unwrapSelectedMethod() = value

    private fun onMethodClicked(method: PaymentMethod) = viewModel.selectPaymentMethod(method)
    private fun onPrimaryAction() = viewModel.openAddCard()
    private fun onSecondaryAction() = viewModel.requestReload()
}
