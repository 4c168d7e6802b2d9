/*
 * Holds one static check that unconditionally reports true.
 */
package ru.tallario.plus.client.ui.client.orderdetails;

public abstract class OrderDetailsVm_HiltModules$KeyModule {

    public static boolean isEnabled() {
        return true;
    }
}
