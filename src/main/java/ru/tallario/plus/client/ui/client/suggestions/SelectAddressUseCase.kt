/*
 * Writes a new address list to OrderManager, with one slot replaced or a new entry appended. It
 * clears the meeting place when the first address changes to a different id.
 */
package ru.tallario.plus.client.ui.client.suggestions

import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.Address
import ru.syrelio.api.data.GeoObject

class SelectAddressUseCase(
    private val orderManager: OrderManager,
) {

    fun selectAddress(index: Int, selected: Address, oldAddressList: List<GeoObject>) {
        updateAddressList(index, selected.geoObject, oldAddressList)
    }

    /**
     * Example: old [A,B,C] with index 1 and selected D gives [A,D,C]. Index 3 or more gives
     * [A,B,C,D] with changed left false. A negative index copies the list unchanged.
     */
    fun updateAddressList(index: Int, selected: GeoObject, oldAddressList: List<GeoObject>) {
        var changed = false
        val list = mutableListOf<GeoObject>()
        if (index < oldAddressList.size) {
            for ((i, oldAddress) in oldAddressList.withIndex()) {
                if (index == i) {
                    changed = oldAddress.id != selected.id
                    list.add(selected)
                } else {
                    list.add(oldAddress)
                }
            }
        } else {
            list.addAll(oldAddressList)
            list.add(selected)
        }
        // The meeting place is cleared only when the first stop's id changed, and before
        // setAddresses is called.
        if (changed && index == 0) {
            orderManager.setMeetingPlace(null)
        }

        orderManager.setAddresses(list)
    }
}
