/*
 * The one-line text is computed before splitting and reused both in the normal result and in the
 * fallback. map is only another name for convert.
 */
package ru.tallario.plus.client.utils

import ru.syrelio.addressing.AddressSplitter
import ru.syrelio.api.data.GeoObject
import ru.syrelio.core.AddressPartFormatter
import ru.syrelio.core.joinFormattedParts

/**
 * Turns a geo object into its display lines with AddressSplitter: line 1 is the title, lines 2
 * and 3 the subtitle, each part written by the formatter. A geo object that the splitter can't
 * split is shown whole as the title.
 */
class ToDisplayItem {

    fun convert(geoObject: GeoObject, formatter: AddressPartFormatter): DisplayItem {
        // asReversed gives the parts in the reverse of their stored order without reordering the
        // original list.
        val text = formatter.joinFormattedParts(geoObject.parts.asReversed())
        return try {
            val lines = AddressSplitter().split(geoObject)
            DisplayItem(
                title = formatter.joinFormattedParts(lines.line1),
                subtitle = formatter.joinFormattedParts(lines.line2 + lines.line3),
                text = text
            )
        } catch (e: RuntimeException) {
            // Only RuntimeException is caught, which covers the IllegalArgumentException the
            // splitter throws for an unsupported level.
            DisplayItem(title = text, subtitle = "", text = text)
        }
    }

    fun map(geoObject: GeoObject, formatter: AddressPartFormatter): DisplayItem = convert(geoObject, formatter)
}
