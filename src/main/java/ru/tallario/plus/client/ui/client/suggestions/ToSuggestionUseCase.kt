/*
 * Builds display suggestions from saved addresses, geo objects and nearest-place results. Each
 * public method first splits the geo object into three line groups and joins each group with the
 * short-address formatter into one title or subtitle string. The suggestion keeps the source
 * object, and for nearest results its distance too. If splitting fails, the error is logged and
 * rethrown, so no suggestion is built.
 */
package ru.tallario.plus.client.ui.client.suggestions

import ru.syrelio.addressing.AddressSplitter
import ru.syrelio.addressing.ShortAddressFormatter
import ru.syrelio.addressing.SplitResult
import ru.syrelio.api.data.Address
import ru.syrelio.api.data.FavoriteAddress
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.Nearest
import ru.syrelio.core.joinFormattedParts
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.data.manager.AppSettingsManager

class ToSuggestionUseCase(
    private val logger: Logger,
    private val settings: AppSettingsManager
) {
    private val splitter: AddressSplitter = AddressSplitter()
    private val formatter: ShortAddressFormatter = ShortAddressFormatter()

    /**
     * Logs a wrapper that names the geo object id and the installation id, then rethrows the
     * original throwable, so callers see the real failure type.
     */
    private fun split(geoObj: GeoObject): SplitResult {
        return try {
            splitter.split(geoObj)
        } catch (e: Throwable) {
            val message = "Can't split address id: ${geoObj.id}, installation id: ${settings.installationId}"
            logger.log(IllegalArgumentException(message, e))
            throw e
        }
    }

    fun fromAddress(address: Address): Suggestion {
        val parts = split(address.geoObject)
        val name = (address as? FavoriteAddress)?.name
        // A favourite with a non-blank name shows that name as the title and the first address
        // line as the subtitle, with an empty third line. Any other address, or a favourite with a
        // null or blank name, shows all three split lines.
        return if (!name.isNullOrBlank()) {
            AddressSuggestion(
                name,
                formatter.joinFormattedParts(parts.line1),
                "",
                address
            )
        } else {
            AddressSuggestion(
                formatter.joinFormattedParts(parts.line1),
                formatter.joinFormattedParts(parts.line2),
                formatter.joinFormattedParts(parts.line3),
                address
            )
        }
    }

    fun fromGeoObject(geoObject: GeoObject): Suggestion {
        val parts = split(geoObject)
        return GeoSuggestion(
            formatter.joinFormattedParts(parts.line1),
            formatter.joinFormattedParts(parts.line2),
            formatter.joinFormattedParts(parts.line3),
            geoObject
        )
    }

    /**
     * Same three-line layout as fromGeoObject, with the nearest result's distance carried along
     * for display.
     */
    fun fromNearest(nearest: Nearest): Suggestion {
        val geoObject = nearest.geoObject
        val parts = split(geoObject)
        return NearestSuggestion(
            formatter.joinFormattedParts(parts.line1),
            formatter.joinFormattedParts(parts.line2),
            formatter.joinFormattedParts(parts.line3),
            geoObject,
            nearest.distance
        )
    }
}
