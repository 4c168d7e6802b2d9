/*
 * Shows a payment error dialog whose Compose text is chosen from the error kind of its
 * PaymentErrorDialog view model, and tracks analytics for showing, submitting and cancelling it.
 * Submitting sets the submitted flag and calls the view model's submit. A later dismissal checks
 * that flag and the saved-state flag to decide whether to report a cancel. viewModel must be
 * assigned before the view is built or the dialog is dismissed, because both read it.
 */
package ru.syrelio.ui.dialog.payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticEvent
import ru.syrelio.analytics.AnalyticName
import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.NavigateToEvent
import ru.syrelio.ui.AppTheme

@AnalyticName(name = "Payment Error Dialog")
class PaymentErrorDialogFragment : Hilt_PaymentErrorDialogFragment() {

    lateinit var viewModel: PaymentErrorDialog
    var submitted: Boolean = false

    @Inject
    lateinit var analytics: Analytics

    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_compose, container, false)
        // If the inflated layout has no ComposeView with the content id, the ?. call skips
        // setContent and the layout shows without dialog content.
        view.findViewById<ComposeView>(R.id.content)?.setContent {
            composeContent()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions survive a view teardown caused by a state save and are cleared only on a
        // teardown without one.
        if (!isStateSaved) {
            disposables.clear()
        }
    }

    override fun onStart() {
        super.onStart()
        analytics.track(NavigateToEvent(PaymentErrorDialogFragment::class.java))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal that is not caused by saving state counts as a cancel
        if (!submitted && !isStateSaved) {
            analytics.track(AnalyticEvent("payment_error_dialog_canceled"))
            viewModel.cancel()
        }
    }
}

@Composable
private fun PaymentErrorDialogFragment.composeContent() {
    AppTheme {
        composeErrorContent()
    }
}

@Composable
private fun PaymentErrorDialogFragment.composeErrorContent() {
    // The when covers all four Error values, so both vals are definitely assigned without an else
    // branch. Adding a value to Error requires a new branch here.
    val error = viewModel.error
    val title: String
    val message: String
    when (error) {
        PaymentErrorDialog.Error.DECLINED -> {
            title = stringResource(R.string.payment_declined)
            message = stringResource(R.string.payment_declined_hint)
        }
        PaymentErrorDialog.Error.NOT_ENOUGH_MONEY -> {
            title = stringResource(R.string.not_enough_money)
            message = stringResource(R.string.not_enough_money_hint)
        }
        PaymentErrorDialog.Error.NOT_AVAILABLE -> {
            title = stringResource(R.string.payment_not_available)
            message = stringResource(R.string.payment_not_available_hint)
        }
        PaymentErrorDialog.Error.CARD_EXPIRED -> {
            title = stringResource(R.string.card_expired)
            message = stringResource(R.string.card_expired_hint)
        }
    }
    showPaymentError(title, message) {
        onSubmitClicked()
    }
}

/**
 * Tracks and reports the submit, so that a later dismissal is not taken for a cancel. The dialog
 * is not dismissed here.
 */
private fun PaymentErrorDialogFragment.onSubmitClicked() {
    analytics.track(AnalyticEvent("payment_error_dialog_submitted"))
    // The flag is set before submit so that a subscriber which dismisses the dialog synchronously
    // inside onNext already sees submitted as true, and no cancel is reported.
    submitted = true
    viewModel.submit()
}
