/*
 * Splits a GeoObject's parts into three groups by level. buildLevelQueue picks the boundary levels
 * through resolveTopLevel, two of them when the object's level is 85. split walks the parts from
 * last to first and starts the next group at each queued level, so every group lists its parts
 * last-first.
 */
package ru.syrelio.addressing

import java.util.ArrayDeque
import java.util.Queue

import ru.syrelio.api.data.GeoObject
import ru.syrelio.api.data.GeoPart

class AddressSplitter {
    /**
     * Gives the level of the part just before the first part with this level, or -1 if that part
     * is first; throws LevelNotFoundException if no part has the level.
     */
    private fun findPreviousLevel(
        parts: List<GeoPart>,
        level: Int
    ): Int {
        val lastPart = parts.firstOrNull { it.level == level } ?: throw LevelNotFoundException(
            "Address part with level $level not found."
        )
        val index = parts.indexOf(lastPart)
        if (index == 0) return -1
        return parts[index - 1].level
    }

    private fun resolveTopLevel(
        level: Int,
        parts: List<GeoPart>
    ): Int {
        var topLevel = findPreviousLevel(parts, level)
        var cycle = true
        var currentLevel = level
        // Levels 1, 65, 85, 90, 91 and 3–6 stop the loop; 8 steps back twice, and from 7 or 8 the
        // loop goes on at the level reached; any other value, -1 included, throws. For parts
        // [1,3,7,8] and level 8 it returns 3.
        while (cycle) {
            when (currentLevel) {
                3, 4, 5, 6 -> cycle = false
                7 -> topLevel = findPreviousLevel(parts, currentLevel)
                8 -> topLevel = findPreviousLevel(
                    parts,
                    findPreviousLevel(parts, currentLevel)
                )
                1, 65, 85, 90, 91 -> cycle = false
                else -> throw IllegalArgumentException("Level $currentLevel not supported.")
            }
            currentLevel = topLevel
        }
        return topLevel
    }

    private fun buildLevelQueue(geoObject: GeoObject): Queue<Int> {
        val result: Queue<Int> = ArrayDeque()
        if (geoObject.level == 85) {
            val container = geoObject.parts[geoObject.parts.size - 2]
            result.add(container.level)
            result.add(resolveTopLevel(container.level, geoObject.parts))
            return result
        }
        result.add(resolveTopLevel(geoObject.level, geoObject.parts))
        return result
    }

    fun split(geoObject: GeoObject): SplitResult {
        val result: Array<MutableList<GeoPart>> = Array(3) { ArrayList() }
        val queue = buildLevelQueue(geoObject)
        var index = 0
        geoObject.parts.asReversed().forEach { part ->
            if (queue.peek() == part.level) {
                index++
                queue.remove()
            }
            result[index].add(part)
        }
        // For parts [1,3,7,8] with object level 8 the queue is [3], which gives groups [8,7] and
        // [3,1]; this step trims the first group to [8].
        if (result[0].size > 1) {
            result[0].removeLast()
        }
        if (!result[2].isEmpty() && result[1].size > 1) {
            result[1].removeLast()
        }
        return SplitResult(
            line1 = result[0],
            line2 = result[1],
            line3 = result[2]
        )
    }
}
