/*
 * Static setters that write a Navigator and an EditTimeVm straight into the fragment's fields.
 */
package ru.tallario.plus.client.ui.client.edittime;

import ru.tallario.navigation.Navigator;

public abstract class EditTimeFragment_MembersInjector {
  public static void injectNavigator(EditTimeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(EditTimeFragment instance, EditTimeVm viewModel) {
    instance.viewModel = viewModel;
  }
}
