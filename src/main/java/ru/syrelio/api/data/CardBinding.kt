/*
 * Card binding with string id, pan and an optional CardExp.
 */
package ru.syrelio.api.data

data class CardBinding(val id: String, val pan: String, val exp: CardExp?)
