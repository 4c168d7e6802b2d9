/*
 * Gets the RemoteConfig from an AppModule using the logger, and throws if the module returns null.
 */
package ru.tallario.plus.client.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.syrelio.logging.Logger;
import ru.tallario.plus.client.RemoteConfig;

public abstract class AppModule_GetRemoteConfigFactory implements Provider {
  public static RemoteConfig proxyGetRemoteConfig(AppModule instance, Logger logger) {
    return Preconditions.checkNotNullFromProvides(instance.createRemoteConfig(logger));
  }
}
