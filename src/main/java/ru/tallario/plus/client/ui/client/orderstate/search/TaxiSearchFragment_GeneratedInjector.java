/*
 * Contract through which the fragment component injects a TaxiSearchFragment.
 */
package ru.tallario.plus.client.ui.client.orderstate.search;

public interface TaxiSearchFragment_GeneratedInjector {
  void inject(TaxiSearchFragment taxiSearchFragment);
}
