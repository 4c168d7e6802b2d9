/*
 * Drives a card-binding web page: redirect fetches a payment id and URL from PaySdk, keeps the id
 * and emits LoadPage; onPageFinished, on a URL containing success.do, emits Loading, completes the
 * binding for the kept id, then emits NavigateBack. The shared flow has no replay, so events
 * emitted before the UI collects are lost.
 */
package ru.tallario.plus.client.ui.client.acquiring

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.syrelio.api.await
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.ui.client.acquiring.bindings.PaySdk

class AddCardViewModel(
    private val paySdk: PaySdk,
    private val logger: Logger
) : ViewModel() {

    private val mutableEvents = MutableSharedFlow<Event>()
    val events: MutableSharedFlow<Event> = mutableEvents

    private var paymentId = ""

    fun onPageFinished(url: String) = viewModelScope.launch {
        if (!url.contains("success.do")) {
            return@launch
        }
        mutableEvents.emit(Event.Loading)

        try {
            paySdk.bindComplete(paymentId).await()
        } catch (ex: Exception) {
            logger.log(ex)
        }

        mutableEvents.emit(Event.NavigateBack)
    }

    fun redirect() = viewModelScope.launch {
        val redirect = try {
            paySdk.redirect().await()
        } catch (ex: Exception) {
            logger.log(ex)
            return@launch
        }

        paymentId = redirect.paymentId
        mutableEvents.emit(Event.LoadPage(redirect.url))
    }

    sealed interface Event {
        data object Loading : Event
        data object NavigateBack : Event
        data class LoadPage(val url: String) : Event
    }
}
