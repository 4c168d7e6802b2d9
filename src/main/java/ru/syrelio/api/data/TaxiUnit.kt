/*
 * Taxi unit record; the companion UNKNOWN instance, with id -1, is built once, so its random city
 * UUID stays fixed.
 */
package ru.syrelio.api.data

import java.util.UUID

data class TaxiUnit(
    val id: Int,
    val name: String,
    val city: GeoObject,
    val phone: String
) {
    companion object {
        val UNKNOWN = TaxiUnit(
            -1, "Unknown", GeoObject(UUID.randomUUID(), 4, GeoPoint(0.0, 0.0), emptyList()),
            "+7(4932)00-00-00"
        )
    }
}
