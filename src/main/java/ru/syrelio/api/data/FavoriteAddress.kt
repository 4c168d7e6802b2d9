/*
 * Address keyed by UUID, with a GeoObject, optional entrance and optional name.
 */
package ru.syrelio.api.data

import java.util.UUID

data class FavoriteAddress(override val id: UUID,
                           override val geoObject: GeoObject,
                           override val entrance: String?,
                           val name: String?): Address
