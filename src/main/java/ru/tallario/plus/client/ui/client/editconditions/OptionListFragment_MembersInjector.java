/*
 * Static setters that place a Navigator and an OptionListVm directly into the fragment's
 * package-visible fields, one field per call.
 */
package ru.tallario.plus.client.ui.client.editconditions;

import ru.tallario.navigation.Navigator;

public abstract class OptionListFragment_MembersInjector {
  public static void injectNavigator(OptionListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(OptionListFragment instance, OptionListVm viewModel) {
    instance.viewModel = viewModel;
  }
}
