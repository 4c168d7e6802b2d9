/*
 * Static setters that assign a CardListFragment's package-private presenter and navigator fields
 * from within the same package.
 */
package ru.tallario.plus.client.ui.client.acquiring.bindings;

import ru.tallario.navigation.Navigator;

public abstract class CardListFragment_MembersInjector {
  public static void injectPresenter(CardListFragment instance,
      AcquiringBindingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(CardListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
