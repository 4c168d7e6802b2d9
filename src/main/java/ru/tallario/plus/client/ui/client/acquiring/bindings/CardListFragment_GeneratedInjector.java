/*
 * Lets Hilt_CardListFragment cast its component to this type and inject a CardListFragment.
 */
package ru.tallario.plus.client.ui.client.acquiring.bindings;

public interface CardListFragment_GeneratedInjector {
  void inject(CardListFragment cardListFragment);
}
