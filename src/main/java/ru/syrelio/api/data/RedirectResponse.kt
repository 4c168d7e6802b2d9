/*
 * Pairs a redirect url with the id of its payment.
 */
package ru.syrelio.api.data

data class RedirectResponse(
        val url: String,
        val paymentId: String
)
