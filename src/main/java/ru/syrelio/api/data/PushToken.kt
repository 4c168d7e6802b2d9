/*
 * Holds a push token string, with a source that defaults to 1.
 */
package ru.syrelio.api.data

data class PushToken(val value: String, val source: Int = 1)
