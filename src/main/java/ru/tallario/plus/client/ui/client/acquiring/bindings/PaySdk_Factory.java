/*
 * Builds PaySdk through its package-private constructor, so callers supply the PaymentApi,
 * RemoteConfig and UserManager it needs.
 */
package ru.tallario.plus.client.ui.client.acquiring.bindings;

import dagger.internal.Provider;

import ru.syrelio.api.PaymentApi;
import ru.syrelio.core.UserManager;
import ru.tallario.plus.client.RemoteConfig;

public abstract class PaySdk_Factory implements Provider {
  public static PaySdk newInstance(PaymentApi api, RemoteConfig config,
      UserManager userManager) {
    return new PaySdk(api, config, userManager);
  }
}
