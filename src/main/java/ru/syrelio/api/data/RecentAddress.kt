/*
 * An Address made from a UUID, a GeoObject and an optional entrance.
 */
package ru.syrelio.api.data

import java.util.UUID

data class RecentAddress(override val id: UUID,
                         override val geoObject: GeoObject,
                         override val entrance: String?) : Address
