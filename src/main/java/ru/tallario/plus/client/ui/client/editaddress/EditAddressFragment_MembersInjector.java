/*
 * Assigns an EditAddressVm to the fragment's package-visible viewModel field.
 */
package ru.tallario.plus.client.ui.client.editaddress;

public abstract class EditAddressFragment_MembersInjector {
  public static void injectViewModel(EditAddressFragment instance, EditAddressVm viewModel) {
    instance.viewModel = viewModel;
  }
}
