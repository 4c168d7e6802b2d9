/*
 * Exposes OrderDetailsVm's fully qualified class name as a public, non-final static string.
 */
package ru.tallario.plus.client.ui.client.orderdetails;

public abstract class OrderDetailsVm_HiltModules_BindsModule_Binds_LazyMapKey {

    public static String viewModelKey = "ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsVm";
}
