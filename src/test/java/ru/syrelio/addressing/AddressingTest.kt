/*
 * Tests of AddressSplitter and the address formatters on hand-built geo objects. part and geo
 * create parts and objects with random ids at a fixed point, and names reduces a line to its part
 * names. The cases cover how houses and places are split into lines, which levels are refused, and
 * how type names are placed.
 */
package ru.syrelio.addressing

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.GeoPart
import ru.syrelio.api.data.GeoPoint
import ru.syrelio.api.data.GeoType
import ru.syrelio.api.data.GeoTypePlacement
import ru.syrelio.core.ArgumentNullException
import ru.syrelio.core.joinFormattedParts
import java.util.UUID

class AddressingTest {

    private fun part(level: Int, name: String, type: GeoType? = null) = GeoPart(UUID.randomUUID(), level, name, type)

    private fun geo(level: Int, vararg parts: GeoPart) = GeoObject(UUID.randomUUID(), level, GeoPoint(57.0, 41.0), parts.toList())

    private fun names(parts: List<GeoPart>) = parts.map { it.name }

    @Test
    fun houseSplitsIntoHouseAndTownLines() {
        // Level 8 splits into the level 8 part alone, then the town and country with the higher
        // level last; the level 7 street appears in no line.
        val result = AddressSplitter().split(
            geo(8, part(1, "Russia"), part(3, "Ivanovo"), part(7, "Lenina"), part(8, "12"))
        )
        assertEquals(listOf("12"), names(result.line1))
        assertEquals(listOf("Ivanovo", "Russia"), names(result.line2))
        assertEquals(emptyList<String>(), names(result.line3))
    }

    @Test
    fun placeInsideAContainerTakesThreeLines() {
        // For level 85 the street moves into line2 and the town and country into line3.
        val result = AddressSplitter().split(
            geo(85, part(1, "Russia"), part(3, "Ivanovo"), part(7, "Lenina"), part(85, "Mall"))
        )
        assertEquals(listOf("Mall"), names(result.line1))
        assertEquals(listOf("Lenina"), names(result.line2))
        assertEquals(listOf("Ivanovo", "Russia"), names(result.line3))
    }

    @Test
    fun unsupportedOrMissingLevelsAreRefused() {
        // Level 2 is refused outright; level 8 with no part of level 8 throws
        // LevelNotFoundException.
        assertThrows<IllegalArgumentException> { AddressSplitter().split(geo(2, part(1, "a"), part(2, "b"))) }
        assertThrows<LevelNotFoundException> { AddressSplitter().split(geo(8, part(1, "a"), part(3, "b"))) }
    }

    @Test
    fun formattersPlaceTheTypeNameByItsPlacement() {
        val street = GeoType("улица", "ул.", GeoTypePlacement.BEFORE_NAME)
        val district = GeoType("район", "р-н", GeoTypePlacement.AFTER_NAME)
        val parts = listOf(part(7, "Lenina", street), part(5, "Sovetsky", district), part(3, "Ivanovo"))

        // BEFORE_NAME puts the type ahead of the name and AFTER_NAME after it. The short formatter
        // writes the short form and the full formatter the full name. A part without a type is
        // written as its name alone, and parts are joined with a comma and a space.
        assertEquals("ул. Lenina, Sovetsky р-н, Ivanovo", ShortAddressFormatter().joinFormattedParts(parts))
        assertEquals("улица Lenina, Sovetsky район, Ivanovo", FullAddressFormatter().joinFormattedParts(parts))
        assertEquals("", FullAddressFormatter().joinFormattedParts(emptyList()))
    }

    @Test
    fun cityFormatterWritesTownsByNameAndDropsTypesWithoutPlacement() {
        val town = GeoType("город", "г.", GeoTypePlacement.BEFORE_NAME)
        val formatter = CityFormatter()

        // A level 4 town is written by name alone, a level 3 one with its full type first, and
        // placement NONE gives an empty string for the whole part.
        assertEquals("Ivanovo", formatter.formatPart(part(4, "Ivanovo", town)))
        assertEquals("город Ivanovo", formatter.formatPart(part(3, "Ivanovo", town)))
        assertEquals("", formatter.formatPart(part(3, "Ivanovo", GeoType("x", "x", GeoTypePlacement.NONE))))
        assertThrows<ArgumentNullException> { formatter.formatPart(null) }
    }

    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        // Any throwable is caught so that a wrong type fails with its description; reified T lets
        // the is check see the real type.
        try {
            block()
        } catch (e: Throwable) {
            if (e is T) return
            throw AssertionError("expected ${T::class.java.simpleName}, got $e")
        }
        throw AssertionError("expected ${T::class.java.simpleName}")
    }
}
