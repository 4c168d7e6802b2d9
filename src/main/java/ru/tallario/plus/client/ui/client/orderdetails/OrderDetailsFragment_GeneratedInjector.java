/*
 * Contract that Hilt_OrderDetailsFragment.inject casts its component to, in order to fill an
 * OrderDetailsFragment.
 */
package ru.tallario.plus.client.ui.client.orderdetails;

public interface OrderDetailsFragment_GeneratedInjector  {
  void inject(OrderDetailsFragment orderDetailsFragment);
}
