/*
 * Checks how ExceptionMapper turns Retrofit HTTP errors into typed exceptions using both the
 * status and the code field of a JSON body, and that other errors pass through unchanged.
 */
package ru.syrelio.core

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import ru.syrelio.api.errors.AccessDeniedException
import ru.syrelio.api.errors.BannedException
import ru.syrelio.api.errors.CardExpiredException
import ru.syrelio.api.errors.NotAuthorizedException
import ru.syrelio.api.errors.NotEnoughMoneyException
import ru.syrelio.api.errors.OrderExistException
import ru.syrelio.api.errors.PaymentDeclinedException
import ru.syrelio.api.errors.PaymentNotAvailableException
import ru.syrelio.api.errors.ToManyLoginAttemptsException
import ru.syrelio.api.errors.UnexpectedException
import java.io.IOException

class ExceptionMapperTest {

    private val mapper = ExceptionMapper(Gson())

    /**
     * Wraps a status and a raw body in the HttpException that Retrofit raises for an unsuccessful
     * response.
     */
    private fun http(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    private fun error(code: Int) = """{"code":$code,"error":"x"}"""

    @Test
    fun forbiddenCodesTellLoginFailuresApart() {
        // Under 403, codes 1 and 2 each pick their own exception, while any other code or an
        // unparsable body gives AccessDeniedException; 401 needs no body at all.
        assertTrue(mapper.map(http(403, error(1))) is ToManyLoginAttemptsException)
        assertTrue(mapper.map(http(403, error(2))) is BannedException)
        assertTrue(mapper.map(http(403, error(9))) is AccessDeniedException)
        assertTrue(mapper.map(http(403, "not json")) is AccessDeniedException)
        assertTrue(mapper.map(http(401, "")) is NotAuthorizedException)
    }

    @Test
    fun badRequestCodesTellOrderFailuresApart() {
        // The same code 2 that means banned under 403 means an existing order under 400.
        assertTrue(mapper.map(http(400, error(2))) is OrderExistException)
        assertTrue(mapper.map(http(400, error(4))) is NotEnoughMoneyException)
        assertTrue(mapper.map(http(400, error(5))) is CardExpiredException)
        assertTrue(mapper.map(http(400, error(6))) is PaymentDeclinedException)
        assertTrue(mapper.map(http(400, error(7))) is PaymentNotAvailableException)
        assertTrue(mapper.map(http(400, "not json")) is UnexpectedException)
        // Body codes count only under their own status, so code 2 under 500 is unexpected.
        assertTrue(mapper.map(http(500, error(2))) is UnexpectedException)
    }

    @Test
    fun otherFailuresPassThrough() {
        val e = IOException("offline")
        // The error is not an HttpException, so the same instance comes back.
        assertSame(e, mapper.map(e))
    }
}
