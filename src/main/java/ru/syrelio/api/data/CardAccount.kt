/*
 * Account of kind CARD, identified by id and a string bindingId.
 */
package ru.syrelio.api.data

data class CardAccount(override val id: Long, val bindingId: String): Account {
  override val kind = AccountKind.CARD
}
