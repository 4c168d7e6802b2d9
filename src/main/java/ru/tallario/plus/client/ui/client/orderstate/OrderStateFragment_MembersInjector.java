/*
 * Injection helpers that assign the order manager and analytics to an order-state fragment.
 */
package ru.tallario.plus.client.ui.client.orderstate;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.OrderManager;

public abstract class OrderStateFragment_MembersInjector {
  public static void injectOrderManager(OrderStateFragment instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectAnalytics(OrderStateFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
