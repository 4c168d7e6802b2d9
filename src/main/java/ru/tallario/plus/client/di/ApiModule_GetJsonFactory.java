/*
 * Returns the ApiModule's Gson instance, and fails with an exception if the module provides null.
 */
package ru.tallario.plus.client.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class ApiModule_GetJsonFactory implements Provider {
  public static Gson proxyGetJson(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
