/*
 * Location start-up logic for the start screen, built on InitialLogic. Each location passed to
 * onLocation is recorded as an analytics event tagged "StartActivity". When time expires, the base
 * handling runs first and then one optional listener that the screen installs.
 */
package ru.tallario.plus.client.ui.client.searchposition;

import android.location.Location;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.analytics.LocationEvent;
import ru.syrelio.api.MobileApi;
import ru.syrelio.api.OrderManager;
import ru.syrelio.api.StateWatcher;
import ru.tallario.location.LocationManager;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.ui.client.splash.InitialLogic;

public class StartInitialLogic extends InitialLogic {
    private final Analytics analytics;
    private OnTimeExpiredListener timeExpiredListener;

    StartInitialLogic(LocationManager locationManager, MobileApi mapi, Analytics analytics, OrderManager orderManager, StateWatcher stateWatcher) {
        // Keeps its own reference to analytics for onLocation while also passing it, last in
        // order, to InitialLogic.
        super(locationManager, mapi, orderManager, stateWatcher, analytics);
        this.analytics = analytics;
    }

    @Override
    protected void onLocation(Location location) {
        analytics.track(new LocationEvent(location, "StartActivity"));
    }

    @Override
    protected void onTimeExpired(Navigator navigator) {
        super.onTimeExpired(navigator);

        // The null check lets the flow expire before any screen has installed a listener.
        if (timeExpiredListener != null) {
            timeExpiredListener.onTimeExpired();
        }
    }

    interface OnTimeExpiredListener {
        void onTimeExpired();
    }

    /**
     * Replaces any earlier listener, and null turns the callback off.
     */
    void setTimeExpiredListener(OnTimeExpiredListener listener) {
        timeExpiredListener = listener;
    }
}
