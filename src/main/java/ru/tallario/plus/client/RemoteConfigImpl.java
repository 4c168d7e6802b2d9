/*
 * Wraps the Firebase Remote Config singleton behind RemoteConfig. The constructor sets a one-hour
 * minimum fetch interval and a default of true for suggestion_map_enabled. fetch runs a Firebase
 * fetch on the computation scheduler and emits the config when the task completes. The subscriber
 * then calls activate, which makes the fetched values the ones that getBoolean and getString read.
 * Errors from the stream are passed to the logger.
 */
package ru.tallario.plus.client;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import ru.syrelio.logging.Logger;

public class RemoteConfigImpl implements RemoteConfig {
    private final FirebaseRemoteConfig firebaseConfig;

    private final Logger logger;

    private Disposable subscription;

    public RemoteConfigImpl(Logger logger) {
        firebaseConfig = FirebaseRemoteConfig.getInstance();
        this.logger = logger;
        configure(firebaseConfig);
    }

    private void configure(FirebaseRemoteConfig firebaseConfig) {
        // 3600 seconds is one hour. Both the defaults and the settings are applied through
        // asynchronous calls.
        final FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        Map<String, Object> defaults = new HashMap<>();
        final String key = "suggestion_map_enabled";
        defaults.put(key, true);
        firebaseConfig.setDefaultsAsync(defaults);
        firebaseConfig.setConfigSettingsAsync(settings);
    }

    private void onFetchComplete(ObservableEmitter emitter, Task task) {
        emitter.onNext(firebaseConfig);
        emitter.onComplete();
    }

    /**
     * The emitted value is ignored, and activation always acts on the firebaseConfig field.
     */
    private void activate(Object o) {
        firebaseConfig.activate();
    }

    @Override
    public Boolean getBoolean(String key) {
        return firebaseConfig.getBoolean(key);
    }

    @Override
    public String getString(String key) {
        return firebaseConfig.getString(key);
    }

    private void fetchAndEmit(long cacheExpirationSeconds, ObservableEmitter emitter) {
        try {
            // A failure is routed to emitter.onError, and the complete listener emits
            // firebaseConfig and completes the stream. A fetch call that throws synchronously also
            // ends in onError through the catch.
            firebaseConfig.fetch(cacheExpirationSeconds).addOnFailureListener(emitter::onError).addOnCompleteListener(task -> onFetchComplete(emitter, task));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    @Override
    public void fetch(long cacheExpirationSeconds) {
        // The Disposable from subscribe is stored so that finalize can dispose the stored
        // subscription.
        subscription =
                Observable.create(emitter -> fetchAndEmit(cacheExpirationSeconds, emitter))
                        .subscribeOn(Schedulers.computation())
                        .subscribe(this::activate, logger::log);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if(subscription != null) {
            subscription.dispose();
        }
    }
}
