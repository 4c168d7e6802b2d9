package ru.syrelio.addressing

import ru.syrelio.api.data.GeoPart
import ru.syrelio.api.data.GeoTypePlacement
import ru.syrelio.core.AddressPartFormatter

/**
 * Formats one address part with its type's short name placed before or after the name, according
 * to the type's placement; a null type gives the name alone.
 */
class ShortAddressFormatter: AddressPartFormatter {
    override fun formatPart(geoPart: GeoPart): String {
        val result = StringBuilder()
        val type = geoPart.type
        if (type == null) result.append(geoPart.name)
        else {
            val text = when (type.placement) {
                GeoTypePlacement.BEFORE_NAME -> "${type.shortName} ${geoPart.name}"
                GeoTypePlacement.AFTER_NAME -> "${geoPart.name} ${type.shortName}"
                else -> geoPart.name
            }
            result.append(text)
        }
        return result.toString()
    }
}
