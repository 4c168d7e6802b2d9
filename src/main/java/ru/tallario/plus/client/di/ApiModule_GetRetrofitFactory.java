/*
 * Turns a Retrofit.Builder into a Retrofit instance through the ApiModule and throws on null; that
 * instance is the input to the address, mobile and payment API factories.
 */
package ru.tallario.plus.client.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public abstract class ApiModule_GetRetrofitFactory implements Provider {
  public static Retrofit proxyGetRetrofit(ApiModule instance, Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(builder));
  }
}
