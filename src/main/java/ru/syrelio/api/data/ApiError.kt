/*
 * Error payload carrying a numeric code and a text message.
 */
package ru.syrelio.api.data

data class ApiError(val code: Int, val error: String)
