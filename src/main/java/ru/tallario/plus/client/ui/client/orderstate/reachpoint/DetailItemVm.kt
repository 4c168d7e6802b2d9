/*
 * Exposes a bound DetailItem to data binding, so a value of 150 shows as "150₽".
 */
package ru.tallario.plus.client.ui.client.orderstate.reachpoint

import androidx.databinding.BaseObservable
import ru.tallario.plus.client.ui.client.orderdetails.HolderViewModel

class DetailItemVm : BaseObservable(), HolderViewModel<DetailItem> {
    private lateinit var model: DetailItem

    override fun bind(model: DetailItem) {
        this.model = model
        // Refreshes all bound getters; they throw until the first bind has run.
        notifyChange()
    }

    fun getName() = model.name

    fun getPriceText() = "${model.value}₽"
}
