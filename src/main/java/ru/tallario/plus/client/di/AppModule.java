/*
 * Creates app-wide objects: a RemoteConfigImpl wired to the given logger and an AppSettingsManager
 * for the given context, each a new instance per call.
 */
package ru.tallario.plus.client.di;

import android.content.Context;

import ru.syrelio.logging.Logger;
import ru.tallario.plus.client.RemoteConfig;
import ru.tallario.plus.client.RemoteConfigImpl;
import ru.tallario.plus.client.data.manager.AppSettingsManager;

public class AppModule {
    RemoteConfig createRemoteConfig(Logger logger) {
        return new RemoteConfigImpl(logger);
    }

    public AppSettingsManager createAppSettingsManager(Context context) {
        return new AppSettingsManager(context);
    }

}
