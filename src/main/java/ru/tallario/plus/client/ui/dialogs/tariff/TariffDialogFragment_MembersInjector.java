/*
 * Assigns the provided TariffDialogVm directly to the fragment's viewModel field, replacing any
 * earlier value.
 */
package ru.tallario.plus.client.ui.dialogs.tariff;

public abstract class TariffDialogFragment_MembersInjector {
  public static void injectVm(TariffDialogFragment instance, TariffDialogVm viewModel) {
    instance.viewModel = viewModel;
  }
}
