/*
 * Static factory that creates an AcquiringBindingsPresenter by passing the user manager, dialog
 * resolution, order manager, payment SDK and payment method repository straight to its
 * constructor, in that order; it keeps no state.
 */
package ru.tallario.plus.client.ui.client.acquiring.bindings;

import dagger.internal.Provider;

import ru.syrelio.api.OrderManager;
import ru.syrelio.core.UserManager;
import ru.syrelio.data.PaymentMethodRepo;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;

public abstract class AcquiringBindingsPresenter_Factory implements Provider {
  public static AcquiringBindingsPresenter newInstance(UserManager userManager,
      DialogUIResolution resolution, OrderManager orderManager, PaySdk paySdk,
      PaymentMethodRepo paymentMethodRepo) {
    return new AcquiringBindingsPresenter(userManager, resolution, orderManager, paySdk, paymentMethodRepo);
  }
}
