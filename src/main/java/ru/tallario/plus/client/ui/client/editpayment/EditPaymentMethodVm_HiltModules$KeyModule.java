/*
 * Reports the EditPaymentMethodVm key module as always enabled.
 */
package ru.tallario.plus.client.ui.client.editpayment;

public abstract class EditPaymentMethodVm_HiltModules$KeyModule {
  public static boolean isEnabled() {
    return true;
  }
}
