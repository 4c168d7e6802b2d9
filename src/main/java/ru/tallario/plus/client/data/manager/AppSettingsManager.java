/*
 * Keeps app-wide values in the default SharedPreferences: a per-installation UUID created on first
 * request, and the current user stored as a JSON string.
 */
package ru.tallario.plus.client.data.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

import ru.tallario.plus.client.utils.StringUtils;

public class AppSettingsManager {

    private final SharedPreferences preferences;

    public AppSettingsManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Synchronized so concurrent first calls on this instance cannot each generate and store a
     * different UUID; later calls parse the stored string.
     */
    public synchronized UUID getInstallationId() {
        String installationId = preferences.getString("pref.installation.id", null);

        final UUID uuid;
        if (installationId != null) {
            uuid = UUID.fromString(installationId);
        } else {
            uuid = UUID.randomUUID();
            preferences.edit().putString("pref.installation.id", uuid.toString()).apply();
        }

        return uuid;
    }

    public void clearUser() {
        // Writing null through the editor removes the key, so getUser then falls back to the empty
        // string.
        preferences.edit().putString("pref.user", null).apply();
    }

    public String getUser() {
        return preferences.getString("pref.user", "");
    }

    public void setUser(String json) {
        // Input that StringUtils.isEmpty flags is refused with an exception; clearUser is the way
        // to remove the stored user.
        if (StringUtils.isEmpty(json)) {
            throw new IllegalArgumentException("Null строка с пользователем не может быть сохранена в настройках.");
        }
        preferences.edit().putString("pref.user", json).apply();
    }
}
