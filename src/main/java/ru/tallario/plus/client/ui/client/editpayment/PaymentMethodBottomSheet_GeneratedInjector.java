/*
 * Declares the one injection method that Hilt_PaymentMethodBottomSheet casts its component to.
 */
package ru.tallario.plus.client.ui.client.editpayment;

public interface PaymentMethodBottomSheet_GeneratedInjector {
  void inject(PaymentMethodBottomSheet fragment);
}
