package ru.tallario.plus.client.ui.client.orderstate.routetoclient;

import ru.tallario.plus.client.ui.client.orderstate.map.OpenMapUseCase;

/**
 * Static setters that place a RouteToClientFragment's dependencies into its fields: the
 * map-opening use case, the order map view model and the route view model. Each writes the field
 * directly, so those fields must be visible to this package.
 */
public abstract class RouteToClientFragment_MembersInjector {
  public static void injectOpenMapUseCase(RouteToClientFragment instance,
      OpenMapUseCase openMapUseCase) {
    instance.openMapUseCase = openMapUseCase;
  }

  public static void injectMapVm(RouteToClientFragment instance, OrderMapVm mapViewModel) {
    instance.mapViewModel = mapViewModel;
  }

  public static void injectVm(RouteToClientFragment instance, RouteToClientVm vm) {
    instance.viewModel = vm;
  }
}
