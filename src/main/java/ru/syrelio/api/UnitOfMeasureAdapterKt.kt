/*
 * Maps MONEY to integer code 1 and every other unit to 0.
 */
package ru.syrelio.api

import ru.syrelio.api.data.UnitOfMeasure

fun UnitOfMeasure.toCode() = when (this) {
  UnitOfMeasure.MONEY -> 1
  else -> 0
}
