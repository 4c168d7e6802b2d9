/*
 * Static setters that write a Navigator and an EditNoteVm straight into the fragment's fields.
 */
package ru.tallario.plus.client.ui.client.editnote;

import ru.tallario.navigation.Navigator;

public abstract class EditNoteFragment_MembersInjector {
  public static void injectNavigator(EditNoteFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(EditNoteFragment instance, EditNoteVm viewModel) {
    instance.viewModel = viewModel;
  }
}
