/*
 * Gson adapter that stores AccountKind as a JSON integer: it writes the code from toCode() and
 * reads 1 and 2 back as PERSONAL and CARD, and any other number as CASH.
 */
package ru.syrelio.api

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ru.syrelio.api.data.AccountKind

class AccountKindAdapter : TypeAdapter<AccountKind>() {

    override fun read(reader: JsonReader): AccountKind {
        return when (reader.nextInt()) {
            1 -> AccountKind.PERSONAL
            2 -> AccountKind.CARD
            else -> AccountKind.CASH
        }
    }

    override fun write(writer: JsonWriter, kind: AccountKind) {
        writer.value(kind.toCode().toLong())
    }
}
