/*
 * Holds the fully qualified EditPaymentMethodVm class name, used as the binds module's lazy map
 * key.
 */
package ru.tallario.plus.client.ui.client.editpayment;

public abstract class EditPaymentMethodVm_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelClassName = "ru.tallario.plus.client.ui.client.editpayment.EditPaymentMethodVm";
}
