/*
 * Row for one named part at some level of the object objectId, with optional type details.
 */
package ru.syrelio.data

import ru.syrelio.api.data.GeoTypePlacement
import java.util.UUID

data class GeoPartEntity(
    val id: UUID,
    val objectId: UUID,
    val level: Int,
    val name: String,
    val typeName: String?,
    val typeShortName: String?,
    val typePlacement: GeoTypePlacement?
)
