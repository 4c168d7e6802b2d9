package ru.syrelio.api.data

/**
 * A point on the map: latitude and longitude in degrees.
 */
data class GeoPoint(val lat: Double, val lon: Double)
