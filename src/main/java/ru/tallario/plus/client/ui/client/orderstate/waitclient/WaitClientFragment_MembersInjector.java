/*
 * Static setters that write each dependency straight into a package-visible WaitClientFragment
 * field. The field names differ from the types: OrderMapVm goes into mapViewModel, WaitClientVm
 * into viewModel, and OpenMapUseCase into openMapUseCase.
 */
package ru.tallario.plus.client.ui.client.orderstate.waitclient;

import ru.tallario.plus.client.ui.client.orderstate.map.OpenMapUseCase;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm;

public abstract class WaitClientFragment_MembersInjector {
  public static void injectOrderMapVm(WaitClientFragment instance, OrderMapVm orderMapVm) {
    instance.mapViewModel = orderMapVm;
  }

  public static void injectOpenMapUseCase(WaitClientFragment instance,
      OpenMapUseCase openMapUseCase) {
    instance.openMapUseCase = openMapUseCase;
  }

  public static void injectWaitClientVm(WaitClientFragment instance, WaitClientVm waitClientVm) {
    instance.viewModel = waitClientVm;
  }
}
