/*
 * findById returns a list, so one UUID can yield several parts or none.
 */
package ru.syrelio.data

import java.util.UUID

/**
 * Only lookup by id is offered here; there is no getAll or delete.
 */
interface GeoPartDao : BaseDao<GeoPartEntity> {
    suspend fun findById(id: UUID): List<GeoPartEntity>
}
