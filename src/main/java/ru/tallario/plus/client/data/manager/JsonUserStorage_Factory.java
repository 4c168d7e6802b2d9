/*
 * Factory whose static newInstance builds a JsonUserStorage around the given AppSettingsManager.
 */
package ru.tallario.plus.client.data.manager;

import dagger.internal.Provider;

public abstract class JsonUserStorage_Factory implements Provider {
  public static JsonUserStorage newInstance(AppSettingsManager settingsManager) {
    return new JsonUserStorage(settingsManager);
  }
}
