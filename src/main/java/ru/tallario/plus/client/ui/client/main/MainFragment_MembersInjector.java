/*
 * Static helpers that each assign one dependency (the view model, order manager or analytics)
 * directly to a MainFragment field. None checks its argument, so a null is stored as given.
 */
package ru.tallario.plus.client.ui.client.main;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.OrderManager;

public abstract class MainFragment_MembersInjector {


    public static void injectViewModel(MainFragment instance, MainVm value) {
        instance.viewModel = value;
    }

    public static void injectOrderManager(MainFragment instance, OrderManager value) {
        instance.orderManager = value;
    }

    public static void injectAnalytics(MainFragment instance, Analytics value) {
        instance.analytics = value;
    }

}
