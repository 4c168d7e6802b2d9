/*
 * Contract through which the fragment component injects a RouteToClientFragment.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient;

public interface RouteToClientFragment_GeneratedInjector {
  void inject(RouteToClientFragment routeToClientFragment);
}
