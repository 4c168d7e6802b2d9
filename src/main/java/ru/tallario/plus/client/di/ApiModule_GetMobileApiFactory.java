/*
 * Gets the MobileApi from the ApiModule using the supplied Retrofit, and throws if the module
 * returns null.
 */
package ru.tallario.plus.client.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.syrelio.api.MobileApi;

public abstract class ApiModule_GetMobileApiFactory implements Provider {
  public static MobileApi proxyGetMobileApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideMobileApi(retrofit));
  }
}
