/*
 * Rates the order with the given UUID, with a star count stored as a Byte.
 */
package ru.syrelio.api.data

import java.util.UUID

data class RatingRequest(val orderId: UUID, val stars: Byte)
