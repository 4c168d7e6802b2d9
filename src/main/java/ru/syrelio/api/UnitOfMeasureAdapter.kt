/*
 * Serializes a UnitOfMeasure for Gson as the integer from toCode; reading maps 1 to MONEY and any
 * other integer to TRIP.
 */
package ru.syrelio.api

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.syrelio.api.data.UnitOfMeasure

class UnitOfMeasureAdapter: TypeAdapter<UnitOfMeasure>() {
  override fun write(writer: JsonWriter, uom: UnitOfMeasure) {
    writer.value(uom.toCode())
  }

  override fun read(reader: JsonReader): UnitOfMeasure {
    return if (reader.nextInt() == 1)
      UnitOfMeasure.MONEY
    else
      UnitOfMeasure.TRIP
  }
}
