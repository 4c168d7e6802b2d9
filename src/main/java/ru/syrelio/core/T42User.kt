/*
 * User with an id and a phone, whose field names are fixed for Gson.
 */
package ru.syrelio.core

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class T42User(
    override @SerializedName("id") val id: UUID,
    @SerializedName("phone") val phone: String,
) : User
