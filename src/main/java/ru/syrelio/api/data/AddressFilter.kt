/*
 * Holds a keyword and a GeoPoint location as one value.
 */
package ru.syrelio.api.data

data class AddressFilter(val keyword: String, val location: GeoPoint)
