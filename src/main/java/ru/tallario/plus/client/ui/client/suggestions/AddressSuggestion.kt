/*
 * Adapts three text lines and a saved Address to Suggestion, where title shows line3, subtitle
 * line2 and address line1.
 */
package ru.tallario.plus.client.ui.client.suggestions

import ru.syrelio.api.data.Address

data class AddressSuggestion(val line1: String, val line2: String, val line3: String, val savedAddress: Address) : Suggestion {
    override val title: String
        get() = line3
    override val subtitle: String
        get() = line2
    override val address: String
        get() = line1
}
