/*
 * Pairs a list of items with a separate total count held as a Long.
 */
package ru.syrelio.api.data

data class TotalItems<T>(val items: List<T>, val total: Long)
