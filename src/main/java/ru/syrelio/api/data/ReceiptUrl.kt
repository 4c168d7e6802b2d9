/*
 * Wraps a receipt URL, which stays mutable because url is a var.
 */
package ru.syrelio.api.data

data class ReceiptUrl(var url: String)
