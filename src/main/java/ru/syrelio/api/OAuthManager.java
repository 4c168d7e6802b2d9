/*
 * Keeps the access and refresh tokens as strings under two fixed keys in the app's default
 * SharedPreferences. Getters return null for a token that was never stored or has been cleared,
 * and passing null to a setter removes the key instead of storing a value.
 */
package ru.syrelio.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class OAuthManager {

    private final String accessTokenKey = "pref.access.token";
    private final String refreshTokenKey = "pref.refresh.token";

    private final SharedPreferences preferences;

    OAuthManager(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private String readPref(String key) {
        return preferences.getString(key, null);
    }

    private void writePref(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getter already sees the new token.
        editor.apply();
    }

    public String getAccessToken() {
        return readPref(accessTokenKey);
    }

    public String getRefreshToken() {
        return readPref(refreshTokenKey);
    }

    public void setAccessToken(String value) {
        writePref(accessTokenKey, value);
    }

    public void setRefreshToken(String value) {
        writePref(refreshTokenKey, value);
    }
}
