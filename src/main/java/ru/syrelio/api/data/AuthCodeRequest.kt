/*
 * Request pairing a login with its DeliveryMode; login stays reassignable.
 */
package ru.syrelio.api.data

data class AuthCodeRequest(var login: String, val mode: DeliveryMode)
