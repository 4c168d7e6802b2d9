/*
 * Describes a part's type by full name, short name and placement.
 */
package ru.syrelio.api.data

data class GeoType(val name: String, val shortName: String, val placement: GeoTypePlacement)
