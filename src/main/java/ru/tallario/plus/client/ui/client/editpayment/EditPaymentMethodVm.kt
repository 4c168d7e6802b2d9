/*
 * Holds the list of payment methods available for a selected date, along with the order's current
 * payment method. Each reload request passes through a channel, sets the list state to Loading,
 * and then flatMapLatest cancels any earlier fetch and collects the repository flow for the
 * current date. Results become Loaded, or NetworkError if that flow throws. Selecting a method
 * updates both the order and the repository default. Adding a card goes through registration first
 * when the user is not logged in.
 */
package ru.tallario.plus.client.ui.client.editpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.withIndex
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.PaymentMethod
import ru.syrelio.core.UserManager
import ru.syrelio.data.PaymentMethodRepo
import ru.tallario.navigation.JetpackTarget
import ru.tallario.navigation.Navigator
import ru.tallario.navigation.RegisterTarget
import ru.tallario.plus.client.ui.client.suggestions.ItemsState

class EditPaymentMethodVm(
    private val paymentMethodRepo: PaymentMethodRepo,
    private val userManager: UserManager,
    private val navigator: Navigator,
    private val orderManager: OrderManager
) : ViewModel() {

    val state: StateFlow<ItemsState<PaymentMethod>>
    val orderState: StateFlow<PaymentMethod>

    private var selectedDate: Date? = null
    /**
     * With no buffer, trySend succeeds only while the collector is suspended waiting to receive;
     * otherwise the request is not queued.
     */
    private val reloadChannel = Channel<UUID>(Channel.RENDEZVOUS)
    private val mutableState = MutableStateFlow<ItemsState<PaymentMethod>>(ItemsState.None)

    init {
        state = mutableState.asStateFlow()
        orderState = orderManager.paymentMethodState

        // Nothing loads until the first requestReload or updateDate call, so state stays None
        // until then.
        reloadChannel.receiveAsFlow()
            .onEach { mutableState.value = ItemsState.Loading }
            .flatMapLatest { paymentMethodRepo.getAvailable(selectedDate).withIndex().catch { mutableState.value = ItemsState.NetworkError } }
            // An empty cached list, emitted first, keeps the loading state; the server's list is
            // shown even when empty.
            .onEach { (index, methods) -> if (index > 0 || methods.isNotEmpty()) mutableState.value = ItemsState.Loaded(methods) }
            .launchIn(viewModelScope)
    }

    fun openAddCard() {
        val target: JetpackTarget = if (userManager.isLoggedIn) AddCardTarget() else RegisterTarget(AddCardTarget())
        navigator.navigateTo(target)
    }

    fun requestReload() {
        reloadChannel.trySend(UUID.randomUUID())
    }

    fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        orderManager.setPaymentMethod(paymentMethod)
        paymentMethodRepo.setDefaultPaymentMethod(paymentMethod)
    }

    fun updateDate(date: Date?) {
        selectedDate = date

        reloadChannel.trySend(UUID.randomUUID())
    }
}
