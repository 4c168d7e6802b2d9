/*
 * Contract through which the fragment component injects a ReachPointFragment.
 */
package ru.tallario.plus.client.ui.client.orderstate.reachpoint;

public interface ReachPointFragment_GeneratedInjector {
  void inject(ReachPointFragment reachPointFragment);
}
