package ru.syrelio.logging

import android.content.Context
import android.net.ConnectivityManager

/**
 * Looks up the system ConnectivityManager; the !! throws if the lookup returns null.
 */
fun Context.getConnectivityManager(): ConnectivityManager {
    return getSystemService(ConnectivityManager::class.java)!!
}
