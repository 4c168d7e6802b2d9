/*
 * Formats each address part with formatPart and joins them with ", "; an empty list yields an
 * empty string.
 */
package ru.syrelio.core

import ru.syrelio.api.data.GeoPart

fun AddressPartFormatter.joinFormattedParts(parts: List<GeoPart>) =
    parts.joinToString(", ") { formatPart(it) }
