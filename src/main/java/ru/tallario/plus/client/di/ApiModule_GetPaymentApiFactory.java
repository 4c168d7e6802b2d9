/*
 * Gets the PaymentApi from the ApiModule using the supplied Retrofit, and throws if the module
 * returns null.
 */
package ru.tallario.plus.client.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.syrelio.api.PaymentApi;

public abstract class ApiModule_GetPaymentApiFactory implements Provider {
  public static PaymentApi proxyGetPaymentApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentApi(retrofit));
  }
}
