/*
 * Adapts a RoutePoint for an address row. bind stores the point and fills the address fields from
 * its geo object. The notify methods forward the point to the item listener. bind must run before
 * isLastPoint or either notify method is used.
 */
package ru.tallario.plus.client.ui.client.main

import ru.tallario.plus.client.ui.client.orderdetails.HolderViewModel
import ru.tallario.plus.client.ui.client.suggestions.OnItemListener

class RoutePointVm(private val onItemListener: OnItemListener<RoutePoint>) :
    AddressLineViewModel(),
    HolderViewModel<RoutePoint> {

    private lateinit var model: RoutePoint

    override fun bind(model: RoutePoint) {
        this.model = model
        bindGeoObject(model.geoObject)
        notifyChange()
    }

    val isLastPoint: Boolean
        get() = model.isLast

    /**
     * This forwards to the listener's long-click callback, while notifyPointAction forwards to the
     * plain click callback.
     */
    fun notifyPointClick() {
        onItemListener.onItemLongClicked(model)
    }

    fun notifyPointAction() {
        onItemListener.onItemClicked(model)
    }
}
