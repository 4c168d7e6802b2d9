/*
 * Account of kind CASH, identified only by its numeric id.
 */
package ru.syrelio.api.data

data class CashAccount(override val id: Long): Account {
  override val kind = AccountKind.CASH
}
