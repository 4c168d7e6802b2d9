/*
 * Lets Room store UUID values as their string form and read them back.
 */
package ru.syrelio.data

import androidx.room.TypeConverter
import java.util.UUID

object UUIDConverter {
    @TypeConverter
    fun uuidToString(uuid: UUID): String {
        return uuid.toString()
    }

    @TypeConverter
    fun stringToUuid(string: String?): UUID {
        return UUID.fromString(string)
    }
}
