/*
 * View model for an order menu with cancel, edit and details actions, exposing two bindable flags.
 * Cancel and edit each disable further actions and show a confirm dialog. On confirmation, each
 * requests cancellation of the current order through the order manager. A successful cancel
 * returns to the location screen, while a successful edit copies the order through
 * CopyOrderUseCase and opens the main screen. Declines, errors and both success paths re-enable
 * actions, and all subscriptions gather in one CompositeDisposable.
 */
package ru.tallario.plus.client.ui.client.orderstate

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.taxi42.client.R
import retrofit2.HttpException
import retrofit2.Response
import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.OrderAnalyticEvent
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.Order
import ru.syrelio.logging.Logger
import ru.syrelio.ui.dialog.error.ErrorDialog
import ru.tallario.navigation.LocationTarget
import ru.tallario.navigation.MainTarget
import ru.tallario.navigation.Navigator
import ru.tallario.navigation.OrderDetailsTarget
import ru.tallario.plus.client.ui.client.acquiring.DialogService
import ru.tallario.plus.client.ui.dialogs.confirm.ConfirmDialog

class OrderMenuVm(
    private val orderManager: OrderManager,
    private val navigator: Navigator,
    private val dialogService: DialogService,
    private val logger: Logger,
    private val context: Context,
    private val copyOrderUseCase: CopyOrderUseCase,
    private val analytics: Analytics
) : BaseObservable() {

    private val disposables = CompositeDisposable()

    /**
     * Guards cancel and edit against re-entry: it is false from the click until the dialog is
     * declined, the request fails or a success path finishes.
     */
    @get:Bindable
    var isActionsEnabled = true
        /**
         * Only this class changes it, and each change notifies bindings.
         */
        private set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(22)
        }

    @get:Bindable
    var isMenuExpanded = false
        private set(value) {
            field = value
            // data-binding property id
            notifyPropertyChanged(43)
        }

    fun onToggleMenu() {
        isMenuExpanded = !isMenuExpanded
    }

    fun onCancelClick() {
        // The menu closes on every click, even when actions are disabled or there is no current
        // order.
        isMenuExpanded = false
        if (isActionsEnabled) {
            // With no current order nothing happens and actions stay enabled.
            getCurrentOrder()?.let { order ->
                isActionsEnabled = false
                analytics.track(OrderAnalyticEvent("order_cancel_click", order.id, order.state))
                // Each click that passes the guard builds a new dialog and adds its two
                // subscriptions to disposables.
                ConfirmDialog(context.getString(R.string.msg_cancel_order)).also { dialog ->
                    dialog.confirmEvents().subscribe {
                        onCancelConfirmed(order)
                    }.addTo(disposables)
                    dialog.cancelEvents().subscribe {
                        onCancelDeclined(order)
                    }.addTo(disposables)
                    dialogService.show(dialog)
                }
            }
        }
    }

    fun onEditClick() {
        isMenuExpanded = false
        if (isActionsEnabled) {
            getCurrentOrder()?.let { order ->
                isActionsEnabled = false
                analytics.track(OrderAnalyticEvent("order_edit_click", order.id, order.state))
                ConfirmDialog(context.getString(R.string.msg_edit_order)).also { dialog ->
                    dialog.confirmEvents().subscribe {
                        onEditConfirmed(order)
                    }.addTo(disposables)
                    dialog.cancelEvents().subscribe {
                        onEditDeclined(order)
                    }.addTo(disposables)
                    dialogService.show(dialog)
                }
            }
        }
    }

    fun onDetailsClick() {
        isMenuExpanded = false
        // Details never check or change isActionsEnabled.
        navigator.navigateTo(OrderDetailsTarget())
    }

    private fun cancelOrder(order: Order) {
        orderManager.cancelOrder(order.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                this::onCancelSuccess,
                this::onError
            )
            .addTo(disposables)
    }

    private fun editOrder(order: Order) {
        // Edit sends the same cancel request as cancel; only the success handler differs, so the
        // order is copied back only after the cancel response succeeds.
        orderManager.cancelOrder(order.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onEditSuccess(order, response)},
                this::onError
            )
            .addTo(disposables)
    }

    private fun onCancelConfirmed(order: Order) {
        analytics.track(OrderAnalyticEvent("order_cancel_dialog_yes", order.id, order.state))
        cancelOrder(order)
    }

    private fun onCancelDeclined(order: Order) {
        analytics.track(OrderAnalyticEvent("order_cancel_dialog_no", order.id, order.state))
        isActionsEnabled = true
    }

    private fun onCancelSuccess(response: Response<*>) {
        // A non-successful response is wrapped in HttpException and goes through the same error
        // path as a failed request.
        if (response.isSuccessful) returnToLocation() else onError(HttpException(response))
    }

    private fun onEditConfirmed(order: Order) {
        analytics.track(OrderAnalyticEvent("order_edit_dialog_yes", order.id, order.state))
        editOrder(order)
    }

    private fun onEditDeclined(order: Order) {
        analytics.track(OrderAnalyticEvent("order_edit_dialog_no", order.id, order.state))
        isActionsEnabled = true
    }

    /**
     * Only the status of the response is read here; a refused cancel is an error.
     */
    private fun onEditSuccess(order: Order, response: Response<*>) {
        if (response.isSuccessful) copyOrder(order) else onError(HttpException(response))
    }

    private fun copyOrder(order: Order) {
        // The copy runs synchronously, so the manager already holds the order data when MainTarget
        // is requested.
        copyOrderUseCase.copyOrder(order)
        isActionsEnabled = true
        navigator.navigateTo(MainTarget())
    }

    private fun getCurrentOrder(): Order? {
        // Unwraps the current destination value and casts it to Order; a null value yields null,
        // and a value of another type throws ClassCastException.
        return orderManager.destinationSubject.value?.value as Order?
    }

    private fun returnToLocation() {
        isActionsEnabled = true
        navigator.navigateTo(LocationTarget())
    }

    /**
     * Shared by cancel and edit failures, so both show the same cancel-failure message after
     * actions are re-enabled and the error is logged.
     */
    private fun onError(e: Throwable) {
        isActionsEnabled = true
        logger.log(e)
        dialogService.show(ErrorDialog("Не удалось отменить заказ."))
    }
}
