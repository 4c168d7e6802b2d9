/*
 * Builds the AuthApi through the given ApiModule from the context, Gson, version interceptor and
 * logger it receives, with no Retrofit argument, and throws if the module returns null.
 */
package ru.tallario.plus.client.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.syrelio.api.AuthApi;
import ru.syrelio.api.VersionInterceptor;
import ru.syrelio.logging.Logger;

public abstract class ApiModule_GetAuthApiFactory implements Provider {
  public static AuthApi proxyGetAuthApi(ApiModule instance, Context context, Gson json,
      VersionInterceptor versionInterceptor, Logger logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(context, json, versionInterceptor, logger));
  }
}
