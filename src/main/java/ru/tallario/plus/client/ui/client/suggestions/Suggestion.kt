/*
 * Sealed, so a when over its implementations can be exhaustive within this module.
 */
package ru.tallario.plus.client.ui.client.suggestions

/**
 * Text parts of one suggestion entry: title, subtitle and address.
 */
sealed interface Suggestion {
    val title: String

    val subtitle: String

    val address: String
}
