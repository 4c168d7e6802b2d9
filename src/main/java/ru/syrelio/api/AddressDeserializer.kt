/*
 * Gson deserializer that chooses the concrete Address subclass from the integer "kind" field, then
 * hands the same JSON back to the context to fill that subclass.
 */
package ru.syrelio.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.syrelio.api.data.Address
import ru.syrelio.api.data.FavoriteAddress
import ru.syrelio.api.data.RecentAddress
import java.lang.reflect.Type

class AddressDeserializer : JsonDeserializer<Address> {

    override fun deserialize(json: JsonElement, typeOfT: Type,
                             context: JsonDeserializationContext): Address {
        // kind 1 selects FavoriteAddress; every other number, such as 0 or 2, selects
        // RecentAddress.
        val type = if (json.asJsonObject["kind"].asInt == 1) {
            FavoriteAddress::class.java
        } else {
            RecentAddress::class.java
        }
        return context.deserialize(json, type)
    }
}
