/*
 * Gets the AddressApi from the given ApiModule using a Retrofit instance, and throws if the module
 * returns null.
 */
package ru.tallario.plus.client.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.syrelio.api.AddressApi;

public abstract class ApiModule_GetAddressApiFactory implements Provider {
  public static AddressApi proxyGetAddressApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressApi(retrofit));
  }
}
