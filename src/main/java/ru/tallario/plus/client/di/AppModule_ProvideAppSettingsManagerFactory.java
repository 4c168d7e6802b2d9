/*
 * Asks the AppModule for an AppSettingsManager built on the given context, and passes the result
 * through Dagger's non-null check.
 */
package ru.tallario.plus.client.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.tallario.plus.client.data.manager.AppSettingsManager;

public abstract class AppModule_ProvideAppSettingsManagerFactory implements Provider {
  public static AppSettingsManager proxyProvideAppSettingsManager(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createAppSettingsManager(context));
  }
}
