/*
 * Gson adapter that stores any enum as its ordinal number, writing the constant's ordinal and
 * reading by matching the integer against the class's constants.
 */
package ru.syrelio.api

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class EnumOrdinalAdapter<T : Enum<T>>(tClass: Class<T>) : TypeAdapter<T>() {

    private val enumClass = tClass

    override fun read(reader: JsonReader): T {
        val code = reader.nextInt()
        // An integer that matches no ordinal, such as 5 for a three-constant enum, falls through
        // to the exception.
        enumClass.enumConstants?.let {
            for (e: T in it) {
                if (e.ordinal == code) return e
            }
        }

        throw IllegalArgumentException("Enum ordinal value not supported: $this")
    }

    override fun write(writer: JsonWriter, state: T) {
        writer.value(state.ordinal.toLong())
    }
}
