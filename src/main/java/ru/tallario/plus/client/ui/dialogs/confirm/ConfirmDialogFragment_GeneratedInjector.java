/*
 * The fragment's Hilt component implements this interface to inject a ConfirmDialogFragment.
 */
package ru.tallario.plus.client.ui.dialogs.confirm;

public interface ConfirmDialogFragment_GeneratedInjector {
  void inject(ConfirmDialogFragment confirmDialogFragment);
}
