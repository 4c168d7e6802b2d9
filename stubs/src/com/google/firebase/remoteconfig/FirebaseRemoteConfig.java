/*
 * Stand-in for Firebase Remote Config (not served here): defaults, fetched and active values held
 * for real. fetch reads a JSON object of string values from the URL in the system property
 * "taxi42.remote-config.url" (the stubs/ server's /remote-config); activate makes them active.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * The argument and the settings' minimum fetch interval are ignored, so each call reads the
     * server, whereas Firebase serves cached values younger than that.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            String url = System.getProperty("taxi42.remote-config.url");
            if (url == null) {
                throw new IllegalStateException("No remote config server is set.");
            }
            try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                Map<String, String> values = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
                synchronized (this) {
                    fetched = values != null ? values : new HashMap<>();
                }
            }
            return null;
        });
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active = new HashMap<>(fetched);
        return Tasks.forResult(changed);
    }

    private synchronized String value(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        // Only "true" in any case and "1" count here; Firebase also takes "yes", "on", "t" and
        // "y".
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1"));
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }
}
