/*
 * Groups a serving unit, a resolved address and nearby objects; EMPTY has none of them.
 */
package ru.syrelio.api.data

data class GeoInfo(val service: TaxiUnit?, val address: GeoObject?, val nearest: List<Nearest>) {
    companion object {
        val EMPTY = GeoInfo(null, null, emptyList())
    }
}
