/*
 * The fragment's Hilt component implements this interface to inject a TariffDialogFragment.
 */
package ru.tallario.plus.client.ui.dialogs.tariff;

public interface TariffDialogFragment_GeneratedInjector {
  void inject(TariffDialogFragment tariffDialogFragment);
}
