package ru.syrelio.api.data

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * The token pair /auth/token answers with, for the password and the refresh grant alike, and the
 * id of the user they belong to.
 */
data class OAuthResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("user_id") val userId: UUID
)
