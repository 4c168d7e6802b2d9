/*
 * Pricing inputs of a tariff: minimums, per-km, per-minute and special per-km prices.
 */
package ru.syrelio.api.data

data class Tariff(
    val specialKmPrice: List<Int>,
    val minCost: Int,
    val minDistance: Int,
    val perKmPrice: Int,
    val perMinutePrice: Int
)
