/*
 * Gson adapter that reads the integer "type" field of a JSON object and deserializes it with the
 * OrderOption subclass chosen for that code, 0 to 5. Serializing passes the option back to the
 * context, which writes it by its runtime class, so subclass fields are included.
 */
package ru.syrelio.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.syrelio.api.data.CommentOption
import ru.syrelio.api.data.DriverOption
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.PaymentMethodOption
import ru.syrelio.api.data.PaymentOption
import ru.syrelio.api.data.ReadyToPayOption
import ru.syrelio.api.data.TimeOption
import java.lang.reflect.Type

class OrderOptionDeserializer : JsonDeserializer<OrderOption>, JsonSerializer<OrderOption> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OrderOption {

        val jsonObject = json.asJsonObject
        // Requires a "type" field holding a number; json must also be a JSON object.
        val type = jsonObject["type"].asInt
        var optionClass: Class<out OrderOption>? = null

        // Example: type 2 becomes a TimeOption. A code outside 0 to 5 leaves optionClass null.
        when (type) {
            0 -> optionClass = PaymentOption::class.java
            1 -> optionClass = CommentOption::class.java
            2 -> optionClass = TimeOption::class.java
            3 -> optionClass = DriverOption::class.java
            4 -> optionClass = ReadyToPayOption::class.java
            5 -> optionClass = PaymentMethodOption::class.java
        }

        return context.deserialize(json, optionClass)

    }

    override fun serialize(orderOption: OrderOption, typeOf: Type,
                           context: JsonSerializationContext): JsonElement {

        return context.serialize(orderOption)

    }
}
