/*
 * Sends analytic events to Firebase Analytics. identify sets the user id and default parameters
 * that Firebase attaches to later events. track copies an event's map into a Bundle, adds a
 * formatted send time and logs it under the event's name.
 */
package ru.syrelio.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Locale
import ru.syrelio.core.User
import ru.tallario.plus.client.data.manager.AppSettingsManager

class FireBaseAnalyticsImpl(private val context: Context, private val settings: AppSettingsManager) : Analytics {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * Local time with milliseconds and zone, formatted for the device locale.
     */
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSz", Locale.getDefault())

    override fun identify(user: User) {
        firebaseAnalytics.setUserId(user.id.toString())
        val bundle = Bundle()
        bundle.putString("user_id", user.id.toString())
        bundle.putString("installation_id", settings.installationId.toString())
        bundle.putString("fingerprint", Build.FINGERPRINT)
        firebaseAnalytics.setDefaultEventParameters(bundle)
    }

    override fun track(event: AnalyticEvent) {
        val bundle = Bundle()
        for (key in event.keys) {
            bundle.putString(key, event[key])
        }
        val millis = System.currentTimeMillis()
        // Replaces any "time" key that the event itself set.
        bundle.putString("time", dateFormat.format(millis))
        firebaseAnalytics.logEvent(event.name, bundle)
    }

    companion object
}
