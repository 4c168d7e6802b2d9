/*
 * Turns Retrofit HTTP failures into ApiException subclasses and passes any other throwable through
 * unchanged. The status code picks the branch: 401 maps directly, while 403 and 400 read the error
 * body with Gson into ApiError and switch on its code. When the body is missing or can't be
 * parsed, 403 falls back to AccessDeniedException and 400 to UnexpectedException, and any other
 * status also gives UnexpectedException.
 */
package ru.syrelio.core

import com.google.gson.Gson
import java.io.Reader
import okhttp3.ResponseBody
import retrofit2.HttpException
import ru.syrelio.api.data.ApiError
import ru.syrelio.api.errors.AccessDeniedException
import ru.syrelio.api.errors.ApiException
import ru.syrelio.api.errors.BannedException
import ru.syrelio.api.errors.CardExpiredException
import ru.syrelio.api.errors.NotAuthorizedException
import ru.syrelio.api.errors.NotEnoughMoneyException
import ru.syrelio.api.errors.OrderExistException
import ru.syrelio.api.errors.PaymentDeclinedException
import ru.syrelio.api.errors.PaymentNotAvailableException
import ru.syrelio.api.errors.ToManyLoginAttemptsException
import ru.syrelio.api.errors.UnexpectedException

class ExceptionMapper(private val json: Gson) {

    /**
     * Returns the mapped exception rather than throwing it, so the caller decides whether to
     * rethrow.
     */
    fun map(throwable: Throwable) =
        if (throwable is HttpException) mapHttpException(throwable) else throwable

    private fun mapHttpException(e: HttpException) = when (e.code()) {
        403 -> mapForbidden(e.response()?.errorBody())
        401 -> NotAuthorizedException()
        400 -> mapBadRequest(e.response()?.errorBody())
        else -> UnexpectedException()
    }

    private fun mapForbidden(body: ResponseBody?): ApiException {
        val error = body?.charStream()?.let { parseApiError(it) } ?: return AccessDeniedException()
        return when (error.code) {
            1 -> ToManyLoginAttemptsException()
            2 -> BannedException()
            else -> AccessDeniedException()
        }
    }

    private fun mapBadRequest(body: ResponseBody?): ApiException {
        val error = body?.charStream()?.let { parseApiError(it) } ?: return UnexpectedException()
        return when (error.code) {
            2 -> OrderExistException()
            4 -> NotEnoughMoneyException()
            5 -> CardExpiredException()
            6 -> PaymentDeclinedException()
            7 -> PaymentNotAvailableException()
            else -> UnexpectedException()
        }
    }

    /**
     * Swallows any parse error and returns null, so a malformed body takes the same fallback as a
     * missing one.
     */
    private fun parseApiError(reader: Reader): ApiError? {
        return try {
            json.fromJson(reader, ApiError::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
