/*
 * The generic parent of these DAOs, which gives each one a suspend insert.
 */
package ru.syrelio.data

interface BaseDao<T> {
    /**
     * Shared insert for every DAO; a suspend call.
     */
    suspend fun insert(entity: T)
}
