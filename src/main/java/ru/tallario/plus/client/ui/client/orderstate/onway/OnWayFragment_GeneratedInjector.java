/*
 * Component entry point Hilt_OnWayFragment calls to inject an OnWayFragment.
 */
package ru.tallario.plus.client.ui.client.orderstate.onway;

public interface OnWayFragment_GeneratedInjector {
  void inject(OnWayFragment onWayFragment);
}
