package ru.tallario.plus.client.ui.client.orderstate.search;

/**
 * Static helper that stores a TaxiSearchVm in a TaxiSearchFragment's viewModel field.
 */
public abstract class TaxiSearchFragment_MembersInjector {
  public static void injectVm(TaxiSearchFragment instance, TaxiSearchVm vm) {
    instance.viewModel = vm;
  }
}
