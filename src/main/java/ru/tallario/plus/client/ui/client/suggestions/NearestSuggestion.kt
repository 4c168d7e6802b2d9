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
     * The lines map in reverse order: line3 is the title, line2 the subtitle, line1 the address.
     */
    override fun getTitle() = line3
    override fun getSubtitle() = line2
    override fun getAddress() = line1
}
