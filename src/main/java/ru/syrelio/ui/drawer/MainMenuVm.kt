/*
 * Backs the main menu binding by subscribing to unit changes from the order manager, keeping the
 * latest unit and notifying observers so the name and phone refresh. The call action normalizes
 * that unit's phone and dials it through the injected dialer. The getters and onCallClick read the
 * lateinit unit, so they throw if used before the first unit arrives. clear drops the
 * subscription.
 */
package ru.syrelio.ui.drawer

import androidx.databinding.BaseObservable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import ru.syrelio.analytics.AnalyticEvent
import ru.syrelio.analytics.Analytics
import ru.syrelio.api.OrderManager
import ru.syrelio.api.data.TaxiUnit
import ru.syrelio.logging.Logger

class MainMenuVm internal constructor(
        private val dialer: Dialer,
        orderManager: OrderManager,
        logger: Logger,
        private val analytics: Analytics) : BaseObservable() {

    private lateinit var service: TaxiUnit

    private val disposables : CompositeDisposable = CompositeDisposable()

    val version: String
        get() = "5.10.3"

    init {
        orderManager.getUnitChanges()
                .subscribe(
                        { unit -> this.setService(unit) },
                        { error : Throwable -> logger.error(error) })
                .addTo(disposables)
    }

    private fun setService(service: TaxiUnit) {
        this.service = service
        notifyChange()
    }

    /**
     * Keeps only the digits and puts a plus in front, so "8 (495) 123-45-67" becomes
     * "+84951234567".
     */
    private fun normalizePhone(phone: String): String {

        val normalized = StringBuilder()

        normalized.append('+')

        for(i in 0 until phone.length) {
            if(Character.isDigit(phone[i])) {
                normalized.append(phone[i])
            }
        }

        return normalized.toString()
    }

    fun onCallClick() {

        analytics.track(AnalyticEvent("call_to_click"))

        val phone = normalizePhone(service.phone)

        // Twelve characters means a plus and eleven digits, as in the example above; other lengths
        // are not dialed, though the click is still tracked.
        if (phone.length == 12) {
            dialer.dial(phone)
        }
    }

    val shortPhone: String
        get() {
            val phone = service.phone
            var startIndex = phone.indexOf(")")
            // The pre-increment steps past the bracket, so "(495)1234567" gives "1234567"; a phone
            // without ")" or ending in it is returned whole.
            if (startIndex != -1 && ++startIndex < phone.length) {
                return phone.substring(startIndex)
            }
            return phone
        }

    val serviceName: String
        get() = service.name


    fun clear() {
        disposables.clear()
    }

}
