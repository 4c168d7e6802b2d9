/*
 * Address storage built on BaseDao's insert: it deletes one entry by UUID or reads all entries.
 */
package ru.syrelio.data

import java.util.UUID

interface AddressDao : BaseDao<AddressEntity> {
    /**
     * Kotlin suspend functions, as Room implements them in AddressDao_Impl.
     */
    suspend fun deleteById(id: UUID)

    suspend fun getAll(): List<AddressEntity>
}
