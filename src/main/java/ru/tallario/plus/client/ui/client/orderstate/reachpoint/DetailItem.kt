/*
 * An immutable name and whole-number amount pair for one detail row.
 */
package ru.tallario.plus.client.ui.client.orderstate.reachpoint

data class DetailItem(val name: String, val value: Int)
