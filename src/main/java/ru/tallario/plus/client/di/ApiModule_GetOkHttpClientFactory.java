/*
 * Builds the OkHttpClient through the ApiModule from the SSL store, logger, context, OAuth
 * interceptor and version interceptor passed in. The result must be non-null, or the provides
 * check throws. This client feeds the Retrofit builder factory.
 */
package ru.tallario.plus.client.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import ru.syrelio.api.OAuthInterceptor;
import ru.syrelio.api.SSLStore;
import ru.syrelio.api.VersionInterceptor;
import ru.syrelio.logging.Logger;

public abstract class ApiModule_GetOkHttpClientFactory implements Provider {
  public static OkHttpClient proxyGetOkHttpClient(ApiModule instance, SSLStore sslStore,
      Logger logger, Context context, OAuthInterceptor oAuthInterceptor,
      VersionInterceptor versionInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(sslStore, logger, context, oAuthInterceptor, versionInterceptor));
  }
}
