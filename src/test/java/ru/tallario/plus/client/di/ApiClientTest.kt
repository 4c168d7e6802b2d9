/*
 * Assembles the API client by hand from ApiModule's providers and the generated factories, then
 * runs it against the shared backend. It covers a login by code, a token refresh after expiry, an
 * order placed and cancelled, and the lock after wrong codes. The auth API, the retry factory and
 * the OAuth interceptor share one UserManager and one OAuth manager. A login through logon
 * therefore sets the state the mobile API's calls use.
 */
package ru.tallario.plus.client.di

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.syrelio.analytics.Analytics
import ru.syrelio.api.OAuthInterceptor
import ru.syrelio.api.OAuthManager_Factory
import ru.syrelio.api.OrderManager
import ru.syrelio.api.RetryCallFactory_Factory
import ru.syrelio.api.SSLStore
import ru.syrelio.api.VersionInterceptor
import ru.syrelio.api.data.DeliveryMode
import ru.syrelio.api.data.PaymentMethod
import ru.syrelio.api.errors.NotAuthorizedException
import ru.syrelio.api.errors.ToManyLoginAttemptsException
import ru.syrelio.core.ExceptionMapper
import ru.syrelio.core.UserManager
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.RemoteConfigImpl
import ru.tallario.plus.client.BackendTest
import ru.tallario.plus.client.TestBackend
import ru.tallario.plus.client.data.manager.AppSettingsManager
import ru.tallario.plus.client.data.manager.JsonUserStorage_Factory
import ru.tallario.plus.client.data.manager.UserInitializer_Factory
import ru.tallario.plus.client.ui.client.registration.LogonManagerImpl

/** The API client as ApiModule builds it (OAuth, version and signature interceptors, RetryCallFactory) against the stubs/ backend. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest : BackendTest() {


    private val context = RuntimeEnvironment.getApplication()
    /**
     * This logger drops every message.
     */
    private val logger = Logger { }
    private val module = ApiModule()
    private val gson = module.provideGson()
    private val settings = AppSettingsManager(context)
    /**
     * The analytics given to the user initializer ignore every event.
     */
    private val userManager = UserManager(JsonUserStorage_Factory.newInstance(settings),
        UserInitializer_Factory.newInstance(object : Analytics {
            override fun track(event: ru.syrelio.analytics.AnalyticEvent) = Unit
            override fun identify(user: ru.syrelio.core.User) = Unit
        }))
    private val authManager = OAuthManager_Factory.create(context)
    private val version = VersionInterceptor(settings)
    private val logon = LogonManagerImpl(module.provideAuthApi(context, gson, version, logger), userManager,
        authManager, ExceptionMapper(gson), settings)
    /**
     * The client is built inside out: the OkHttp client with the OAuth and version interceptors,
     * then the Retrofit builder with the retry call factory, then Retrofit and the mobile API.
     */
    private val api = module.provideMobileApi(module.provideRetrofit(module.provideRetrofitBuilder(
        RetryCallFactory_Factory.create(logger, logon, ExceptionMapper(gson)), gson,
        module.provideOkHttpClient(SSLStore(RemoteConfigImpl(logger), gson, context), logger, context,
            OAuthInterceptor(userManager, authManager), version))))

    private fun logIn(): String {
        val phone = TestBackend.newPhone()
        // blockingSubscribe waits until the code is sent. The code is then read from the backend
        // and confirmed.
        logon.requestCode(phone, DeliveryMode.SMS).blockingSubscribe()
        logon.confirmCode(phone, TestBackend.backend.lastCode(phone)).blockingFirst()
        return phone
    }

    @Test
    fun aLoggedInClientRefreshesItsExpiredTokenOnceAndRetries() {
        logIn()
        assertTrue(userManager.isLoggedIn)
        assertEquals(emptyList<Any>(), api.activeOrders.blockingFirst())
        // Keeps the refresh token so the test can later show that a refresh happened.
        val refreshToken = authManager.refreshToken
        TestBackend.backend.expireAccessTokens()
        // With every access token expired, the call still returns the empty list. The refresh
        // token has also changed, so the client refreshed and retried.
        assertEquals(emptyList<Any>(), api.activeOrders.blockingFirst())
        assertNotEquals(refreshToken, authManager.refreshToken)
    }

    @Test
    fun anOrderIsCreatedReadBackAsActiveAndCancelled() {
        logIn()
        // The first service, the geocoded start point and the first search hit make a two-point
        // route.
        val service = api.services.blockingFirst().first()
        val from = api.getGeoInfo(57.0013, 40.9752).blockingFirst().address!!
        val to = api.searchGeo(ru.syrelio.api.data.AddressFilter("Пушкина, 3", from.location)).blockingFirst().items.first()
        val orderManager = OrderManager(api, logger)
        orderManager.setUnit(service)
        orderManager.setAddresses(listOf(from, to))
        // Every input of the order manager is set before buildOrder; the empty lists go straight
        // into its subjects.
        orderManager.extrasSubject.onNext(emptyList())
        orderManager.setPaymentMethod(PaymentMethod.CASH)
        orderManager.setMeetingPlace(null)
        orderManager.notesSubject.onNext(emptyList())
        val order = orderManager.buildOrder().blockingFirst()

        assertEquals(listOf(order.id), api.activeOrders.blockingFirst().map { it.id })
        // The cancel answers 204, and afterwards no active order is left.
        assertEquals(204, orderManager.cancelOrder(order.id).blockingFirst().code())
        assertEquals(emptyList<UUID>(), api.activeOrders.blockingFirst().map { it.id })
    }

    @Test
    fun aWrongCodeIsRefusedAndTheThirdMistakeLocksTheCode() {
        val phone = TestBackend.newPhone()
        logon.requestCode(phone, DeliveryMode.SMS).blockingSubscribe()
        // The wrong code only has to differ from the real one: "1111" if the real one is "0000",
        // "0000" otherwise.
        val wrong = if (TestBackend.backend.lastCode(phone) == "0000") "1111" else "0000"
        repeat(3) {
            // Each of the three wrong codes is refused as not authorized.
            assertTrue(logon.confirmCode(phone, wrong).blockingSubscribeError() is NotAuthorizedException)
        }
        // After three mistakes even the right code is refused with the too-many-attempts error.
        assertTrue(logon.confirmCode(phone, TestBackend.backend.lastCode(phone)).blockingSubscribeError() is ToManyLoginAttemptsException)
    }

    /**
     * materialize turns an error into a notification, so blockingFirst returns instead of
     * throwing. error is null when the first notification is a value or a completion.
     */
    private fun io.reactivex.Observable<*>.blockingSubscribeError(): Throwable? =
        materialize().blockingFirst().error
}
