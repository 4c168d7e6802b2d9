/*
 * Describes an order's car: model, number, color, its OrderDriver and a GeoPoint location.
 */
package ru.syrelio.api.data

data class OrderCar(
    val model: String,
    val number: String,
    val color: String,
    val driver: OrderDriver,
    val location: GeoPoint
)
