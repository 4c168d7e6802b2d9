/*
 * Keeps a checkable list of order options in step with the order manager's available options and
 * chosen extras. Each requestRefresh call sends a tick that sets the state to LOADING and pairs it
 * with the latest options and extras. The merged result goes to the adapter, and the state becomes
 * LOADED. Taps on list items either change the extras directly or open an editor screen, and the
 * operation ordinal is exposed to data binding.
 */
package ru.tallario.plus.client.ui.client.editconditions

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import org.taxi42.client.BR
import ru.syrelio.analytics.AnalyticEvent
import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.OrderOptionClickEvent
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.CommentOption
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.ReadyToPayOption
import ru.syrelio.api.data.TimeOption
import ru.syrelio.logging.Logger
import ru.tallario.navigation.EditNoteTarget
import ru.tallario.navigation.EditOverpriceTarget
import ru.tallario.navigation.EditTimeTarget
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.dialogs.Operation

class OptionListVm(
        private val navigator: Navigator,
        private val orderManager: OrderManager,
        logger: Logger,
        private val analytics: Analytics
) : BaseObservable(), OnItemCheckListener<OrderOption> {

    private val disposables = CompositeDisposable()
    private val refreshSubject: PublishSubject<Unit> = PublishSubject.create()

    init {
        // withLatestFrom combines a tick only after both order manager subjects have emitted at
        // least once. An earlier tick is dropped after doOnNext has already set LOADING.
        refreshSubject
                .doOnNext { updateOperation(Operation.LOADING) }
                .withLatestFrom(
                        orderManager.optionsSubject,
                        orderManager.extrasSubject,
                        Function3 { _: Unit, availableOptions: List<OrderOption>, selectedOptions: List<OrderOption> ->
                            // Selected options replace their available counterparts with the same id
                            val loadedItems = availableOptions
                                    .map { option -> selectedOptions.find { it.id == option.id } ?: option }
                            // Example: available [A(id 1), B(id 2)] and selected [B'(id 2)] give
                            // loaded [A, B'] and selected ids [2].
                            Data(loadedItems, selectedOptions.map { it.id })
                        }
                ).subscribe(this::onOptionListChanged, {
                    logger.error(it)
                    updateOperation(Operation.ERROR)
                })
                .addTo(disposables)
    }

    private fun onOptionListChanged(data: Data) {
        optionAdapter.setSelectedIds(data.selected)
        optionAdapter.items = data.loaded
        updateOperation(Operation.LOADED)
    }

    /** Ordinal of the current [Operation]. */
    @get:Bindable
    var operation: Int = 0
        private set

    private fun updateOperation(operation: Operation) {
        // The ordinal is stored because the bindable property is an Int, so layouts compare it
        // against Operation ordinals.
        this.operation = operation.ordinal
        notifyPropertyChanged(BR.operation)
    }

    val optionAdapter = CheckOptionAdapter(this)

    /**
     * A true checked leads to removal, so analytics receives the negated flag as the resulting
     * state.
     */
    override fun onItemChecked(item: OrderOption, checked: Boolean) {
        analytics.track(OrderOptionClickEvent(item.name, !checked))
        if (checked) {
            removeSelectedOption(item)
        } else {
            // Comment, time and ready-to-pay options are never added here; only the matching
            // editor screen is opened.
            when (item) {
                is CommentOption -> navigator.navigateTo(EditNoteTarget())
                is TimeOption -> navigator.navigateTo(EditTimeTarget())
                is ReadyToPayOption -> navigator.navigateTo(EditOverpriceTarget())
                else -> addSelectedOption(item)
            }

        }
    }

    private fun addSelectedOption(option: OrderOption) {
        val newSelected = mutableListOf<OrderOption>()
        // The !! requires extrasSubject to already hold a value. A fresh list is built so the
        // emitted value is a new instance.
        newSelected.addAll(orderManager.extrasSubject.value!!)
        newSelected.add(option)
        orderManager.extrasSubject.onNext(newSelected)
    }

    private fun removeSelectedOption(option: OrderOption) {
        // Removal matches by id, so every extra sharing the id is dropped; with no current value
        // the extras become empty.
        val newSelected = orderManager.extrasSubject.value?.filter { it.id != option.id }
            ?: emptyList()
        orderManager.extrasSubject.onNext(newSelected)
        // Checks are updated at once, before the refresh tick below delivers the rebuilt list.
        optionAdapter.setSelectedIds(
                newSelected.map { it.id }
        )
        // Changing the extras alone never re-emits the list, because withLatestFrom fires only on
        // refresh ticks.
        requestRefresh()
    }

    fun requestRefresh() {
        refreshSubject.onNext(Unit)
    }

    /** [selected] holds the ids of the selected options. */
    data class Data(
            val loaded: List<OrderOption>,
            val selected: List<Int>
    )

    fun onOkClick() {
        analytics.track(AnalyticEvent("option_list_ok_click"))
        navigator.popBack()
    }

    fun dispose() {
        // The only subscription is made in init, so after clear the view model gets no more list
        // updates.
        disposables.clear()
    }


}
