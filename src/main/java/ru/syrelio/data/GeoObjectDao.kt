/*
 * Geo object storage built on BaseDao: findById returns null when no object has the UUID, and
 * deleteById removes one object.
 */
package ru.syrelio.data

import java.util.UUID

/**
 * Like AddressDao, this DAO can delete by id; getAll removes every geo object.
 */
interface GeoObjectDao : BaseDao<GeoObjectEntity> {
    suspend fun findById(id: UUID): GeoObjectEntity?

    suspend fun getAll()

    suspend fun deleteById(id: UUID)
}
