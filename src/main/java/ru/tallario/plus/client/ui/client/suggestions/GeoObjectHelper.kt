/*
 * Filters GeoObjects by level, treating only levels 6, 8, 65 and 85 as suitable, so a level of 7
 * yields false.
 */
package ru.tallario.plus.client.ui.client.suggestions

import ru.syrelio.api.data.GeoObject

abstract class GeoObjectHelper {
    companion object {
        fun isSuitableLevel(geoObject: GeoObject): Boolean {
            val level = geoObject.level
            return level == 6 || level == 8 || level == 65 || level == 85
        }
    }
}
