/*
 * Holds one titled address with a required first line and two optional lines.
 */
package ru.tallario.plus.client.ui.client.orderdetails

data class AddressRow(
        val title: String,
        val line1: String,
        val line2: String?,
        val line3: String?
)
