/*
 * Static helper that assigns the OnWayVm instance to an OnWayFragment's viewModel field.
 */
package ru.tallario.plus.client.ui.client.orderstate.onway;

public abstract class OnWayFragment_MembersInjector {
  public static void injectVm(OnWayFragment instance, OnWayVm vm) {
    instance.viewModel = vm;
  }
}
