/*
 * A priced offer from a taxi unit under a tariff, with a taximeter flag and a discount.
 */
package ru.syrelio.api.data

import java.util.UUID

data class Offer(
  val id: UUID,
  val price: Int,
  val taximeter: Boolean,
  val discount: Int,
  val service: TaxiUnit,
  val tariff: Tariff

)
