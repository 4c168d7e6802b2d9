/*
 * Holds the driver details for an OrderCar, which here is only a name.
 */
package ru.syrelio.api.data

data class OrderDriver(
    val name: String
)
