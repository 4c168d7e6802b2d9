/*
 * Holds the state of the extra-payment screen and writes the chosen amount into the order's
 * extras. The user picks a preset or switches to custom mode, which hides the preset list. On
 * submit, non-empty custom text wins over the preset, any ReadyToPayOption in extrasSubject is
 * replaced, and the screen pops. After submit, cancelCustomInput no longer handles back.
 */
package ru.tallario.plus.client.ui.client.editbait

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.ReadyToPayOption
import ru.tallario.navigation.Navigator

class EditOverpriceVm(
    private val orderManager: OrderManager,
    private val navigator: Navigator
) : BaseObservable() {
    private var submitted = false

    val presetOptions: List<Int>
        get() = listOf(30, 50, 70, 100)

    var listVisible: Boolean = true
        @Bindable get
        private set(value) {
            field = value
            notifyPropertyChanged(25)
        }

    var customMode: Boolean = false
        @Bindable get
        private set(value) {
            field = value
            notifyPropertyChanged(10)
        }

    var customText: String = ""
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }

    /**
     * Picking a preset wipes any typed custom amount, so submit falls back to this value.
     */
    var amount: Int = 30
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(47)
            customText = ""
        }

    /**
     * Returns true only when it consumed back by leaving custom mode; otherwise the caller is
     * expected to navigate.
     */
    fun cancelCustomInput(): Boolean {
        if (customMode && !submitted) {
            customText = ""
            customMode = false
            listVisible = true
            return true
        }
        return false
    }

    fun enableCustomInput() {
        customMode = true
        listVisible = false
    }

    /**
     * Example: customText "150" gives desiredAmount 150 and price 15000, while empty text with
     * amount 70 gives 7000. When optionsSubject holds no ReadyToPayOption, extras are left
     * untouched but the screen still closes.
     */
    fun submit() {
        val customAmount = customText.length > 0
        val desiredAmount = if (customAmount) customText.toInt() else amount
        val options = orderManager.extrasSubject.value ?: emptyList()
        // The first ready-to-pay option gets the chosen amount, in kopecks
        val option = orderManager.optionsSubject.value
            ?.filterIsInstance<ReadyToPayOption>()
            ?.firstOrNull()
            ?.copy(price = desiredAmount * 100)
        if (option != null) {
            orderManager.extrasSubject.onNext(options.filterNot { it is ReadyToPayOption } + option)
        }
        submitted = true
        navigator.popBack()
    }
}
