/*
 * Balance amount as a Long, with the UnitOfMeasure it counts in.
 */
package ru.syrelio.api.data

data class Balance(val value: Long, val uom: UnitOfMeasure)
