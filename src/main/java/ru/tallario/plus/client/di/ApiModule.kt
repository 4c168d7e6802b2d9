/*
 * Builds the networking graph for Dagger: a Gson with custom adapters feeds a cached OkHttp client
 * with interceptors and optional custom TLS, which feeds a shared Retrofit builder, the Retrofit,
 * and from it the address, mobile and payment APIs. The auth API builds its own client and
 * Retrofit, so it bypasses the OAuth interceptor, the cache, the retry call factory and the query
 * converter. No provider has a scope annotation, so Dagger calls each one whenever its type is
 * requested.
 */
package ru.tallario.plus.client.di

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.syrelio.api.AccountDeserializer
import ru.syrelio.api.AccountKindAdapter
import ru.syrelio.api.AddressApi
import ru.syrelio.api.AddressDeserializer
import ru.syrelio.api.AuthApi
import ru.syrelio.api.DeliveryModeAdapter
import ru.syrelio.api.EnumOrdinalAdapter
import ru.syrelio.api.MobileApi
import ru.syrelio.api.OAuthInterceptor
import ru.syrelio.api.OrderOptionDeserializer
import ru.syrelio.api.PaymentApi
import ru.syrelio.api.QueryConverterFactory
import ru.syrelio.api.RetryCallFactory
import ru.syrelio.api.SSLStore
import ru.syrelio.api.SignInterceptor
import ru.syrelio.api.TypeNamePlacementAdapter
import ru.syrelio.api.UnitOfMeasureAdapter
import ru.syrelio.api.VersionInterceptor
import ru.syrelio.api.data.Account
import ru.syrelio.api.data.AccountKind
import ru.syrelio.api.data.Address
import ru.syrelio.api.data.DeliveryMode
import ru.syrelio.api.data.GeoTypePlacement
import ru.syrelio.api.data.NoteKind
import ru.syrelio.api.data.Order
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.UnitOfMeasure
import ru.syrelio.logging.Logger

@Module
@Suppress("unused")
class ApiModule {

    @Provides
    fun provideAddressApi(retrofit: Retrofit): AddressApi =
        retrofit.create(AddressApi::class.java)

    /**
     * Only the version and sign interceptors run here, in that order, with a 30 second read
     * timeout instead of 90, and calls use the plain RxJava2 adapter, so no retry wrapping
     * applies.
     */
    @Provides
    fun provideAuthApi(
        context: Context,
        json: Gson,
        versionInterceptor: VersionInterceptor,
        logger: Logger
    ): AuthApi {
        val client = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(versionInterceptor)
            .addInterceptor(SignInterceptor(context, logger))
            .build()
        // The base URL comes from a JVM system property with a fixed fallback; provideRetrofit
        // reads the same key, so both Retrofits follow one setting.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("taxi42.api.url", "https://app.example"))
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(json))
            .build()
            .create(AuthApi::class.java)
    }

    @Provides
    fun provideGson(): Gson {
        // Each adapter applies to exactly the registered type, not to subclasses; dates carry
        // milliseconds and a numeric zone offset such as +0300.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .registerTypeAdapter(GeoTypePlacement::class.java, TypeNamePlacementAdapter())
            .registerTypeAdapter(DeliveryMode::class.java, DeliveryModeAdapter())
            .registerTypeAdapter(OrderOption::class.java, OrderOptionDeserializer())
            .registerTypeAdapter(AccountKind::class.java, AccountKindAdapter())
            .registerTypeAdapter(UnitOfMeasure::class.java, UnitOfMeasureAdapter())
            .registerTypeAdapter(Account::class.java, AccountDeserializer())
            .registerTypeAdapter(Order.State::class.java, EnumOrdinalAdapter(Order.State::class.java))
            .registerTypeAdapter(NoteKind::class.java, EnumOrdinalAdapter(NoteKind::class.java))
            .registerTypeAdapter(Address::class.java, AddressDeserializer())
            .create()
    }

    @Provides
    fun provideMobileApi(retrofit: Retrofit): MobileApi =
        retrofit.create(MobileApi::class.java)

    @Provides
    fun provideOkHttpClient(
        sslStore: SSLStore,
        logger: Logger,
        context: Context,
        oAuthInterceptor: OAuthInterceptor,
        versionInterceptor: VersionInterceptor
    ): OkHttpClient {
        // The cache keeps one directory in the app's cache dir, so each launch reuses it.
        val cacheDir = File(context.cacheDir, "http")
        // The cache holds up to 10 * 1024 * 1024 bytes (10 MiB). Interceptors run in the order
        // added: OAuth, then version, then sign.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .cache(Cache(cacheDir, 10L * 1024 * 1024))
            .addInterceptor(oAuthInterceptor)
            .addInterceptor(versionInterceptor)
            .addInterceptor(SignInterceptor(context, logger))

        // Any Throwable from building the TLS settings is only logged; the builder then keeps
        // OkHttp's default socket factory and trust manager, and the client is still built.
        @Suppress("TooGenericExceptionCaught")
        try {
            val sslSettings = sslStore.createSettings()
            httpClient.sslSocketFactory(sslSettings.socketFactory, sslSettings.trustManager)
        } catch (e: Throwable) {
            logger.log(e)
        }

        return httpClient.build()
    }

    @Provides
    fun providePaymentApi(retrofit: Retrofit): PaymentApi =
        retrofit.create(PaymentApi::class.java)

    @Provides
    fun provideRetrofit(builder: Retrofit.Builder) =
        builder
            .baseUrl(System.getProperty("taxi42.api.url", "https://app.example"))
            .build()

    /**
     * Gson's factory is asked first and accepts any body type, so it handles all request and
     * response bodies; it offers no string converter, so conversions for query and path parameters
     * reach QueryConverterFactory.
     */
    @Provides
    fun provideRetrofitBuilder(
        callFactor: RetryCallFactory,
        json: Gson,
        client: OkHttpClient
    ) =
        Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(callFactor)
            .addConverterFactory(GsonConverterFactory.create(json))
            .addConverterFactory(QueryConverterFactory())
}
