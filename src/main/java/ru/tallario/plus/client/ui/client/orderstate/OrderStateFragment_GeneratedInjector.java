/*
 * Component contract that performs field injection into the order-state fragment.
 */
package ru.tallario.plus.client.ui.client.orderstate;

public interface OrderStateFragment_GeneratedInjector {
  void inject(OrderStateFragment orderStateFragment);
}
