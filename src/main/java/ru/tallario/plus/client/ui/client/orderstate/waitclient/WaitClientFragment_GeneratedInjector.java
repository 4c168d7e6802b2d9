/*
 * Hilt_WaitClientFragment casts the generated component to this type to inject WaitClientFragment.
 */
package ru.tallario.plus.client.ui.client.orderstate.waitclient;

public interface WaitClientFragment_GeneratedInjector {
  void inject(WaitClientFragment fragment);
}
