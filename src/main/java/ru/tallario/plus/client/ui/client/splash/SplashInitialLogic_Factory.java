/*
 * Static factory that builds SplashInitialLogic from its five dependencies, reaching the
 * package-private constructor from inside the package.
 */
package ru.tallario.plus.client.ui.client.splash;

import dagger.internal.Provider;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.MobileApi;
import ru.syrelio.api.OrderManager;
import ru.syrelio.api.StateWatcher;
import ru.tallario.location.LocationManager;

public abstract class SplashInitialLogic_Factory implements Provider {
  public static SplashInitialLogic create(LocationManager locationManager, MobileApi mobileApi,
      Analytics analytics, OrderManager orderManager, StateWatcher stateWatcher) {
    // The argument order follows this constructor, which puts analytics third, rather than the
    // base class's order.
    return new SplashInitialLogic(locationManager, mobileApi, analytics, orderManager, stateWatcher);
  }
}
