/*
 * One named part of a geographic object, with a level and an optional type.
 */
package ru.syrelio.api.data

import java.util.UUID

data class GeoPart(val id: UUID, val level: Int, val name: String, val type: GeoType? = null)
