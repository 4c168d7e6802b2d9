/*
 * Formats one address part as its name with the type's full name placed before or after it,
 * according to the type's placement.
 */
package ru.syrelio.addressing

import ru.syrelio.api.data.GeoPart
import ru.syrelio.api.data.GeoTypePlacement
import ru.syrelio.core.AddressPartFormatter

class FullAddressFormatter: AddressPartFormatter {
    override fun formatPart(geoPart: GeoPart): String {
        val result = StringBuilder()
        val type = geoPart.type
        if (type == null) result.append(geoPart.name)
        else {
            val text = when (type.placement) {
                GeoTypePlacement.BEFORE_NAME -> "${type.name} ${geoPart.name}"
                GeoTypePlacement.AFTER_NAME -> "${geoPart.name} ${type.name}"
                else -> geoPart.name
            }
            result.append(text)
        }
        return result.toString()
    }
}
