package ru.syrelio.api.data

import com.google.gson.annotations.SerializedName

/**
 * The token pair /auth/token answers with, for the password and the refresh grant alike.
 */
data class OAuthResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String
)
