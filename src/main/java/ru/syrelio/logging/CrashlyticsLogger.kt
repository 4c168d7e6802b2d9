/*
 * Sends errors to Firebase Crashlytics as non-fatal reports, with context attached as custom keys.
 * The installation id and build fingerprint are set once at construction. Each log call first
 * refreshes the user id and the active network transports, then records the exception, so every
 * report carries the state at the time of the error.
 */
package ru.syrelio.logging

import android.content.Context
import android.net.NetworkCapabilities
import android.os.Build

import com.google.firebase.crashlytics.FirebaseCrashlytics

import ru.syrelio.core.UserManager
import ru.tallario.plus.client.data.manager.AppSettingsManager

@Suppress("unused")
class CrashlyticsLogger(settings: AppSettingsManager,
                        private val userManager: UserManager,
                        private val context: Context) : Logger {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    init {
        crashlytics.setCustomKey("installation_id", settings.installationId.toString())
        crashlytics.setCustomKey("fingerprint", Build.FINGERPRINT)
    }

    /**
     * Summarises the active network's transports into the "network" key; for example, Wi-Fi over a
     * VPN gives "Wi-Fi, VPN". Null capabilities, or none of the four checked transports, give
     * "none".
     */
    private fun reportNetwork(context: Context) {
        try {
            val connectivityManager = context.getConnectivityManager()
            val capabilities = connectivityManager
                .getNetworkCapabilities(connectivityManager.activeNetwork)

            if (capabilities != null) {
                val connections = mutableListOf<String>()
                if (capabilities
                        .hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                ) {
                    connections += "Wi-Fi"
                }
                if (capabilities
                        .hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                ) {
                    connections += "Cellular"
                }
                if (capabilities
                        .hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    connections += "Ethernet"
                }
                if (capabilities
                        .hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                ) {
                    connections += "VPN"
                }
                val connection = if (connections.isNotEmpty()) connections.joinToString(", ")
                else "none"

                crashlytics.setCustomKey("network", connection)
            } else {
                crashlytics.setCustomKey("network", "none")
            }
        } catch (e: Exception) {
            // A failure while querying connectivity is recorded as its own report instead of
            // escaping log, so the caller's exception is still recorded afterwards.
            crashlytics.recordException(e)
        }
    }

    private fun reportUser() {
        // With no current user, both the key and the Crashlytics user id become an empty string,
        // which overwrites any id left by an earlier user.
        val id = userManager.currentUser?.let { it.id.toString() } ?: ""
        crashlytics.setCustomKey("user_id", id)
        crashlytics.setUserId(id)
    }

    override fun log(ex: Throwable) {
        reportUser()
        reportNetwork(context)
        crashlytics.recordException(ex)
    }
}
