/*
 * The stub LogonManager counts logon refreshes, and the client's interceptor records every request
 * path. The single test checks that a network failure is retried, costs no refresh and leads to
 * exactly two requests.
 */
package ru.syrelio.api

import io.reactivex.Observable
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.syrelio.api.data.DeliveryMode
import ru.syrelio.core.ExceptionMapper
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.di.ApiModule
import ru.tallario.plus.client.ui.client.registration.LogonManager

/** MobileApi as ApiModule builds it over RetryCallFactory, against a client that answers from a script. */
@RunWith(RobolectricTestRunner::class)
class RetryCallAdapterTest {

    private var refreshes = 0
    private val requests = mutableListOf<String>()

    private val logonManager = object : LogonManager {
        override fun requestCode(phone: String, mode: DeliveryMode): Observable<List<Any>> = Observable.empty()
        override fun confirmCode(phone: String, code: String): Observable<*> = Observable.empty<Any>()
        // Each subscription increments refreshes, so the counter shows how often a logon refresh
        // was requested.
        override fun observeLogonStatus(): Observable<*> = Observable.fromCallable { ++refreshes }
    }

    private val logger = Logger { }

    private fun api(vararg answers: (okhttp3.Request) -> Response): MobileApi {
        val script = ArrayDeque(answers.toList())
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            requests += chain.request().url.encodedPath
            // The interceptor never calls proceed, so the loopback base URL is never contacted; a
            // request beyond the end of the script makes removeFirst throw NoSuchElementException.
            script.removeFirst()(chain.request())
        }.build()
        val module = ApiModule()
        val gson = module.provideGson()
        return module.provideMobileApi(
            module.provideRetrofitBuilder(RetryCallFactory(logger, logonManager, ExceptionMapper(gson)), gson, client)
                .baseUrl("http://127.0.0.1/").build()
        )
    }

    private fun answer(code: Int, body: String) = { request: okhttp3.Request ->
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    @Test
    fun aNetworkErrorIsRetriedAfterADelay() {
        // The first call throws IOException and the second answers 200 with an empty array, which
        // is what getServices yields.
        val services = api({ throw IOException("offline") }, answer(200, "[]")).getServices().blockingFirst()
        assertEquals(emptyList<Any>(), services)
        assertEquals(0, refreshes)
        assertEquals(2, requests.size)
    }
}
