/*
 * A city row: two texts to display and the TaxiUnit reported when chosen.
 */
package ru.tallario.plus.client.ui.client.choosecity

import ru.syrelio.api.data.TaxiUnit

class CityItemVm(val title: String, val description: String, val payload: TaxiUnit) {
}
