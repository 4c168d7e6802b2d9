package ru.tallario.plus.client.ui.client.receipt;

/**
 * The component behind Hilt_ReceiptFragment.generatedComponent() is cast to this type to inject the
 * fragment.
 */
public interface ReceiptFragment_GeneratedInjector {
  void inject(ReceiptFragment fragment);
}
