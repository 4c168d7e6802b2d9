/*
 * Wraps a GeoObject, three text lines and a distance as a Suggestion.
 */
package ru.tallario.plus.client.ui.client.suggestions

import ru.syrelio.api.data.GeoObject

data class NearestSuggestion(
    val line1: String,
    val line2: String,
    val line3: String,
    val geoObject: GeoObject,
    val distance: Int,
) : Suggestion {
    /**
     * The title, subtitle and address take line3, line2 and line1, in reverse order.
     */
    override val title get() = line3
    override val subtitle get() = line2
    override val address get() = line1
}
