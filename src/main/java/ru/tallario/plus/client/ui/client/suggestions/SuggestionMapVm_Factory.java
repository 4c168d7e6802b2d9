/*
 * Builds a SuggestionMapVm by handing the order manager, the API, the two use cases and the
 * location manager to its constructor in that same order.
 */
package ru.tallario.plus.client.ui.client.suggestions;

import dagger.internal.Provider;

import ru.syrelio.api.MobileApi;
import ru.syrelio.api.OrderManager;
import ru.tallario.location.LocationManager;

public abstract class SuggestionMapVm_Factory implements Provider {
  public static SuggestionMapVm newInstance(OrderManager orderManager, MobileApi api,
      ToSuggestionUseCase toSuggestionUseCase, SelectAddressUseCase selectAddressUseCase,
      LocationManager locationManager) {
    return new SuggestionMapVm(orderManager, api, toSuggestionUseCase, selectAddressUseCase, locationManager);
  }
}
