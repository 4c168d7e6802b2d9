/*
 * Decides whether an update should be offered and keeps the time of the last offer in the default
 * shared preferences.
 */
package ru.syrelio.updates

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class UpdatesLogic(private val context: Context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun shouldShowUpdate(versionCode: Int?,
                         lastShowTimeMillis: Long,
                         currentTimeMillis: Long): Boolean {

        // A null value or one under 7 never shows; otherwise a first show is immediate, and later
        // ones need 7 whole days, so 6.9 days rounds down to 6 and returns false.
        if (versionCode == null || versionCode < 7) {
            return false
        }

        if (lastShowTimeMillis <= 0) {
            return true
        }

        val diffTimeMillis = currentTimeMillis - lastShowTimeMillis

        return diffTimeMillis / (24 * 60 * 60 * 1000) >= 7
    }

    fun getLastShowTime(): Long {
        // -1 is returned when nothing was stored, which shouldShowUpdate treats as show now.
        return preferences.getLong("pref.update.last.show.time", -1)
    }

    fun setLastShowTime(value: Long) {
        preferences.edit().putLong("pref.update.last.show.time", value).apply()
    }
}
