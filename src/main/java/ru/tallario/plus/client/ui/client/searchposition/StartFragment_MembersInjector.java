/*
 * Static setters that write each of StartFragment's dependencies into its package-private field,
 * one setter per field, without checks. injectInitialLogic takes a plain Object and casts it, so
 * any object that is not a StartInitialLogic fails there with a ClassCastException. onStart relies
 * on initialLogic, navigator and locationManager being set before the fragment starts.
 */
package ru.tallario.plus.client.ui.client.searchposition;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.OrderManager;
import ru.tallario.location.LocationManager;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.ui.client.ViewAccessibility;
import ru.tallario.plus.client.ui.client.acquiring.DialogService;

public abstract class StartFragment_MembersInjector {
  public static void injectViewAccessibility(StartFragment instance,
      ViewAccessibility viewAccessibility) {
    instance.viewAccessibility = viewAccessibility;
  }

  public static void injectNavigator(StartFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectDialogService(StartFragment instance, DialogService dialogService) {
    instance.dialogService = dialogService;
  }

  public static void injectOrderManager(StartFragment instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectAnalytics(StartFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLocationManager(StartFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectInitialLogic(StartFragment instance, Object initialLogic) {
    instance.initialLogic = (StartInitialLogic) initialLogic;
  }
}
