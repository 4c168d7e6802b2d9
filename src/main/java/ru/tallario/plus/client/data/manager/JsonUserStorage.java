/*
 * Implements UserStorage on top of AppSettingsManager by turning users to and from JSON with Gson.
 * The anonymous identity is built from the stored installation UUID.
 */
package ru.tallario.plus.client.data.manager;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import ru.syrelio.core.Anonymous;
import ru.syrelio.core.T42User;
import ru.syrelio.core.User;

public class JsonUserStorage implements UserStorage {

    private final AppSettingsManager settingsManager;

    JsonUserStorage(AppSettingsManager settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Override
    public Anonymous getAnonymous() {
        return new Anonymous(settingsManager.getInstallationId());
    }

    @Override
    public User getUser() {
        String json = settingsManager.getUser();
        Gson gson = new Gson();
        // Always parsed as T42User, whatever User subtype was saved.
        return gson.fromJson(json, T42User.class);
    }

    @Override
    public void saveUser(@Nullable User newUser) {
        // Null clears the stored user instead of reaching setUser, which refuses empty strings.
        if (newUser == null) {
            settingsManager.clearUser();
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(newUser);
        settingsManager.setUser(json);
    }
}
