/*
 * Splash-screen version of InitialLogic. Every usable location fix is logged to analytics with a
 * Splash tag. On a timeout, the base class first resets the order's service and nearby places, and
 * then the user is sent to the location screen.
 */
package ru.tallario.plus.client.ui.client.splash;

import android.location.Location;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.analytics.LocationEvent;
import ru.syrelio.api.MobileApi;
import ru.syrelio.api.OrderManager;
import ru.syrelio.api.StateWatcher;
import ru.tallario.location.LocationManager;
import ru.tallario.navigation.LocationTarget;
import ru.tallario.navigation.Navigator;

public class SplashInitialLogic extends InitialLogic {

    /**
     * Holds its own reference because the base class keeps its analytics field private.
     */
    private final Analytics analytics;

    SplashInitialLogic(LocationManager locationManager,
                       MobileApi mobileApi,
                       Analytics analytics,
                       OrderManager orderManager,
                       StateWatcher stateWatcher) {
        super(locationManager, mobileApi, orderManager, stateWatcher, analytics);
        this.analytics = analytics;
    }

    @Override
    protected void onTimeExpired(Navigator navigator) {
        super.onTimeExpired(navigator);
        navigator.navigateTo(new LocationTarget());
    }

    @Override
    protected void onLocation(Location location) {
        analytics.track(new LocationEvent(location, "Splash"));
    }

}
