/*
 * Static setters that write a Navigator and an EditOverpriceVm straight into the fragment's
 * package-visible fields, one field per method.
 */
package ru.tallario.plus.client.ui.client.editbait;

import ru.tallario.navigation.Navigator;

public abstract class EditOverpriceFragment_MembersInjector {
  public static void injectNavigator(EditOverpriceFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(EditOverpriceFragment instance, EditOverpriceVm viewModel) {
    instance.viewModel = viewModel;
  }
}
