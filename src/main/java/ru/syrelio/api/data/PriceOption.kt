/*
 * Three read-only properties; the price is a whole Int, with no fractions.
 */
package ru.syrelio.api.data

/**
 * A named option with an integer price, keyed by an int id.
 */
interface PriceOption {

    val id: Int

    val name: String

    val price: Int

}
