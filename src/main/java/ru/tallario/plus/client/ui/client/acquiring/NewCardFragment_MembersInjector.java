/*
 * Static setters that assign the SSL store and the navigator directly into a new-card fragment's
 * package-visible fields, one dependency per method.
 */
package ru.tallario.plus.client.ui.client.acquiring;

import ru.syrelio.api.SSLStore;
import ru.tallario.navigation.Navigator;

public abstract class NewCardFragment_MembersInjector {
  public static void injectSslStore(NewCardFragment instance, SSLStore sslStore) {
    instance.sslStore = sslStore;
  }

  public static void injectNavigator(NewCardFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
