/*
 * Static setters that write each of the three-DS fragment's four dependencies, namely the
 * default-payment use case, SSL store, navigator and payment SDK, directly into its
 * package-visible fields. Each method sets one field and does no checks, so a null argument leaves
 * that field null.
 */
package ru.tallario.plus.client.ui.client.acquiring;

import ru.syrelio.api.SSLStore;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.ui.client.acquiring.bindings.PaySdk;

public abstract class ThreeDsFragment_MembersInjector {
  public static void injectPaymentUseCase(ThreeDsFragment instance,
      CardAsDefaultPaymentMethodUseCase paymentUseCase) {
    instance.cardAsDefaultPaymentMethodUseCase = paymentUseCase;
  }

  public static void injectSslStore(ThreeDsFragment instance, SSLStore sslStore) {
    instance.sslStore = sslStore;
  }

  public static void injectNavigator(ThreeDsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPaySdk(ThreeDsFragment instance, PaySdk paySdk) {
    instance.paySdk = paySdk;
  }
}
