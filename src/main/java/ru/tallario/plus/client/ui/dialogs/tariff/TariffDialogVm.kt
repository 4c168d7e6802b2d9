/*
 * Loads the tariff for the current order and exposes it for data binding as formatted text plus a
 * state ordinal. Each reload() call goes through reloadRequests, builds offer requests from the
 * order manager, asks the API for an offer and takes its tariff. The state is set to LOADING, then
 * LOADED or ERROR. requestDismiss emits a dismiss event and stops the pipeline, and disposeAll
 * stops it as well. After either, reload has no effect.
 */
package ru.tallario.plus.client.ui.dialogs.tariff

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import ru.syrelio.api.MobileApi
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.Offer
import ru.syrelio.api.data.OfferRequest
import ru.syrelio.api.data.Tariff
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.ui.client.main.OfferRequestBuilder
import ru.tallario.plus.client.ui.dialogs.Operation

class TariffDialogVm(
    orderManager: OrderManager,
    api: MobileApi,
    private val logger: Logger
) : BaseObservable() {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val reloadRequests: PublishSubject<Unit> = PublishSubject.create()

    private val dismissEvents: PublishSubject<Unit> = PublishSubject.create()
    fun dismissEvents(): PublishSubject<Unit> = dismissEvents

    @Bindable
    fun getText(): String {
        return text
    }

    private var text: String

    @Bindable
    fun getState(): Int {
        // Bound as the ordinal of Operation, so reordering that enum changes what the layout sees.
        return state.ordinal
    }

    private var state: Operation

    fun requestDismiss() {
        dismissEvents.onNext(Unit)
        // Runs after the dismiss event is emitted, so the fragment is told to close before loading
        // stops.
        disposeAll()
    }

    fun disposeAll() {
        disposables.dispose()
    }

    fun reload() {
        reloadRequests.onNext(Unit)
    }

    private fun onError(throwable: Throwable) {
        logger.log(throwable)
        setOperation(Operation.ERROR)
    }

    private fun onLoaded(tariff: Tariff) {
        text = TariffString().format(tariff)
        notifyPropertyChanged(35)
        setOperation(Operation.LOADED)
    }


    private fun setOperation(operation: Operation) {
        state = operation
        notifyPropertyChanged(44)
    }

    init {
        state = Operation.LOADING

        // The pipeline is subscribed before reload() runs, because a PublishSubject drops events
        // that arrive with no subscriber.
        reloadRequests
            .doOnNext { setOperation(Operation.LOADING) }
            .flatMap { OfferRequestBuilder().createOfferRequests(orderManager) }
            .flatMap { offerRequest: OfferRequest -> api.createOffer(offerRequest) }
            .map { obj: Offer -> obj.tariff }
            .doOnError(::onError)
            .retry()
            .subscribe(::onLoaded, ::onError)
            .addTo(disposables)
        reload()
        text = ""
    }
}
