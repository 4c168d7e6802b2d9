/*
 * Sets a CityListFragment's viewModel field from within the same package.
 */
package ru.tallario.plus.client.ui.client.choosecity;

public abstract class CityListFragment_MembersInjector {
  public static void injectViewModel(CityListFragment instance, CityListVm viewModel) {
    instance.viewModel = viewModel;
  }
}
