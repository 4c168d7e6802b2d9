/*
 * Static setters that each write one dependency (logger, order manager or navigator) straight into
 * an OrderDetailsFragment field, storing whatever is passed, null included.
 */
package ru.tallario.plus.client.ui.client.orderdetails;

import ru.syrelio.api.OrderManager;
import ru.syrelio.logging.Logger;
import ru.tallario.navigation.Navigator;

public abstract class OrderDetailsFragment_MembersInjector  {

  public static void injectLogger(OrderDetailsFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectOrderManager(OrderDetailsFragment instance, OrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectNavigator(OrderDetailsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
