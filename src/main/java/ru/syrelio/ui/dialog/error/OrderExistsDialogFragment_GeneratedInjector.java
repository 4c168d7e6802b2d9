/*
 * Injector contract that the fragment's component is cast to; inject fills the fragment's fields.
 */
package ru.syrelio.ui.dialog.error;

public interface OrderExistsDialogFragment_GeneratedInjector {
  void inject(OrderExistsDialogFragment orderExistsDialogFragment);
}
