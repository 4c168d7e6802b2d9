/*
 * Pairs a geographic object with its distance as a whole number.
 */
package ru.syrelio.api.data

data class Nearest(val geoObject: GeoObject, val distance: Int)
