/*
 * Creates StartInitialLogic for the injection library. It takes analytics third to match
 * StartInitialLogic's own constructor, which then passes it last to InitialLogic.
 */
package ru.tallario.plus.client.ui.client.searchposition;

import dagger.internal.Provider;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.MobileApi;
import ru.syrelio.api.OrderManager;
import ru.syrelio.api.StateWatcher;
import ru.tallario.location.LocationManager;

public abstract class StartInitialLogic_Factory implements Provider {
  public static StartInitialLogic newInstance(LocationManager locationManager, MobileApi mapi,
      Analytics analytics, OrderManager orderManager, StateWatcher stateWatcher) {
    return new StartInitialLogic(locationManager, mapi, analytics, orderManager, stateWatcher);
  }
}
