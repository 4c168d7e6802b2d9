/*
 * Being sealed, all of its implementations sit in this package and module.
 */
package ru.syrelio.api.data

import java.util.UUID

/**
 * An address is a geo object plus an entrance, keyed by UUID.
 */
sealed interface Address {
    val id: UUID

    val geoObject: GeoObject

    val entrance: String?
}
