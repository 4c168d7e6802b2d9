/*
 * Holds the same OrderDetailsVm class name as the Binds key holder, in its own non-final field.
 */
package ru.tallario.plus.client.ui.client.orderdetails;

public abstract class OrderDetailsVm_HiltModules_KeyModule_Provide_LazyMapKey {

    public static String viewModelKey = "ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsVm";
}
