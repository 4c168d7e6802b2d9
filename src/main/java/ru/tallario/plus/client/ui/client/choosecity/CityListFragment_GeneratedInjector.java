/*
 * Lets Hilt_CityListFragment cast its component to this type and inject a CityListFragment.
 */
package ru.tallario.plus.client.ui.client.choosecity;

public interface CityListFragment_GeneratedInjector {
  void inject(CityListFragment cityListFragment);
}
