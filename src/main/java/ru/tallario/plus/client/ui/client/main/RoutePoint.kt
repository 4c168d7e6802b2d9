/*
 * Describes one route stop: its position, its address and whether it ends the route.
 */
package ru.tallario.plus.client.ui.client.main

import ru.syrelio.api.data.GeoObject

data class RoutePoint(
    val index: Int,
    val geoObject: GeoObject,
    val isLast: Boolean,
)
