package ru.tallario.plus.client.ui.client.orderstate.reachpoint;

/**
 * Static helper that stores a ReachPointVm in a ReachPointFragment's viewModel field.
 */
public abstract class ReachPointFragment_MembersInjector {
  public static void injectVm(ReachPointFragment instance, ReachPointVm vm) {
    instance.viewModel = vm;
  }
}
