/*
 * A geographic object with its id, level, point location and named parts.
 */
package ru.syrelio.api.data

import java.util.UUID

data class GeoObject(val id: UUID, val level: Int, val location: GeoPoint, val parts: List<GeoPart>)
