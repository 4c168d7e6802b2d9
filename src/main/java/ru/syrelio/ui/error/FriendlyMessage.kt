/*
 * Maps API exceptions to text for the user: three known types get localized strings, others use
 * their own message, and a null message falls back to the generic unexpected-error string.
 */
package ru.syrelio.ui.error

import android.content.Context
import org.taxi42.client.R
import ru.syrelio.api.errors.AccessDeniedException
import ru.syrelio.api.errors.ApiException
import ru.syrelio.api.errors.NotAuthorizedException
import ru.syrelio.api.errors.ToManyLoginAttemptsException

class FriendlyMessage(private val context : Context) {

    fun toFriendlyMessage(ex: ApiException) : String {

        val text = when (ex) {
            is NotAuthorizedException -> context.getString(R.string.invalid_code)
            is ToManyLoginAttemptsException -> context.getString(R.string.to_many_login_attempts)
            is AccessDeniedException -> context.getString(R.string.access_denied)
            else -> ex.message
        }

        return text ?: context.getString(R.string.unexpected_error)
    }
}
