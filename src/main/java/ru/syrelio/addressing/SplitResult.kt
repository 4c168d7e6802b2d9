/*
 * Holds the three part groups from AddressSplitter.split, each ordered last part first.
 */
package ru.syrelio.addressing

import ru.syrelio.api.data.GeoPart

class SplitResult(
    val line1: List<GeoPart>,
    val line2: List<GeoPart>,
    val line3: List<GeoPart>
)
