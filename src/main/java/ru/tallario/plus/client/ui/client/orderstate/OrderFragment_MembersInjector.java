/*
 * Injection helpers that write the order manager, navigator, dialog resolution and analytics into
 * the order screen fragment's package-visible fields.
 */
package ru.tallario.plus.client.ui.client.orderstate;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.OrderManager;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;

public abstract class OrderFragment_MembersInjector {
  /**
   * Each helper assigns one field directly, with no checks.
   */
  public static void injectOrderManager(OrderFragment instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectNavigator(OrderFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectDialogResolution(OrderFragment instance,
      DialogUIResolution dialogResolution) {
    instance.dialogResolution = dialogResolution;
  }

  public static void injectAnalytics(OrderFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
