/*
 * Component contract that performs field injection into the order screen fragment.
 */
package ru.tallario.plus.client.ui.client.orderstate;

public interface OrderFragment_GeneratedInjector {
  void inject(OrderFragment orderFragment);
}
