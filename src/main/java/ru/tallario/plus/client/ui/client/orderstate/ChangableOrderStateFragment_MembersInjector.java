/*
 * Injection helper that writes the menu view model into a changeable order-state fragment's field.
 */
package ru.tallario.plus.client.ui.client.orderstate;

public abstract class ChangableOrderStateFragment_MembersInjector {
  public static void injectMenuVm(ChangableOrderStateFragment instance, OrderMenuVm menuVm) {
    instance.menuVm = menuVm;
  }
}
