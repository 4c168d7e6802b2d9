/*
 * Asks for offers along the listed points; overprice and pickUpAt default to null when not given.
 */
package ru.syrelio.api.data

import java.util.Date

data class OfferRequest(
  val points: List<GeoObject>,
  val serviceId: Int,
  val options: List<Int>,
  val paymentMethod: PaymentMethod,
  val overprice: Int? = null,
  val pickUpAt: Date? = null

)
