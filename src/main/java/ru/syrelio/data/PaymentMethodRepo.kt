/*
 * Joins server payment methods with card bindings from the pay SDK, and keeps the user's default
 * choice as JSON in shared preferences. Both the flow path and the Rx path store each joined list
 * in an in-memory cache. The flow emits that cache first, so a caller sees the last list before
 * the network answers.
 */
package ru.syrelio.data

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import io.reactivex.Observable
import java.util.Date
import kotlinx.coroutines.flow.flow
import ru.syrelio.api.MobileApi
import ru.syrelio.api.await
import ru.syrelio.api.data.PaymentMethod
import ru.tallario.plus.client.ui.client.acquiring.bindings.PaySdk
import ru.tallario.plus.client.ui.dialogs.CardToPayment

class PaymentMethodRepo(
    private val api: MobileApi,
    private val paySdk: PaySdk,
    private val gson: Gson,
    private val context: Context
) {
    companion object {
        const val MAX_CACHED_METHODS = 8
    }

    /**
     * Список методов оплаты из последнего запроса
     */
    private var cachedMethods: List<PaymentMethod> = listOf()

    /**
     * Преференсы для сохранения выбора способа оплаты
     */
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    private fun store(cached: List<PaymentMethod>) =
        cached.apply { cachedMethods = this }

    /**
     * Emits the cache first, which is empty before any load has finished, then the freshly loaded
     * list, which also replaces the cache.
     */
    suspend fun getAvailable(dateTime: Date?) = flow {
        emit(cachedMethods)
        emit(store(loadFromApi(dateTime)))
    }

    /**
     * Once both sources have emitted at least once, this emits server methods plus cards whenever
     * either source emits, and caches each combined list.
     */
    fun loadFromApiRx(dateTime: Date?) = Observable.combineLatest(
        api.getPaymentMethods(dateTime),
        paySdk.getBindings()
            .map { CardToPayment().toPaymentMethods(it) },
        { methods: List<PaymentMethod>, cards: List<PaymentMethod> -> methods + cards }
    ).doOnNext(this::store)

    /**
     * Запрос методов оплаты с сервера и банковских карт с устройства
     */
    private suspend fun loadFromApi(dateTime: Date?): List<PaymentMethod> =
        api.getPaymentMethods(dateTime).await() +
                paySdk.getBindings().map { CardToPayment().toPaymentMethods(it) }.await()

    /**
     * Оплата по умолчанию.
     */
    fun getDefaultPaymentMethod(): PaymentMethod {
        // A missing key and JSON that Gson can't parse both yield CASH.
        val str = preferences.getString("DEFAULT_PAYMENT_METHOD", null)
            ?: return PaymentMethod.CASH
        return try {
            gson.fromJson(str, PaymentMethod::class.java)
        } catch (err: Exception) {
            PaymentMethod.CASH
        }
    }

    fun setDefaultPaymentMethod(paymentMethod: PaymentMethod) {
        preferences.edit()
            .putString("DEFAULT_PAYMENT_METHOD", gson.toJson(paymentMethod))
            .apply()
    }
}
