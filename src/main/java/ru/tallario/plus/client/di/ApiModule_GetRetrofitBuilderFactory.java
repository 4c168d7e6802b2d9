/*
 * Makes the Retrofit.Builder through the ApiModule from the retry call factory, Gson and
 * OkHttpClient, and throws on null; the retrofit factory turns this builder into a Retrofit
 * instance.
 */
package ru.tallario.plus.client.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.syrelio.api.RetryCallFactory;

public abstract class ApiModule_GetRetrofitBuilderFactory implements Provider {
  public static Retrofit.Builder proxyGetRetrofitBuilder(ApiModule instance, RetryCallFactory factory,
      Gson json, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(factory, json, okHttpClient));
  }
}
