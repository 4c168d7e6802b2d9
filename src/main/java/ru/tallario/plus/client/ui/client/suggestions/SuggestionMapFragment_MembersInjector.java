/*
 * Static setters that write a Logger and a Navigator straight into the fields of a given
 * SuggestionMapFragment, with no checks on the values passed.
 */
package ru.tallario.plus.client.ui.client.suggestions;

import ru.syrelio.logging.Logger;
import ru.tallario.navigation.Navigator;

public abstract class SuggestionMapFragment_MembersInjector {
  public static void injectLogger(SuggestionMapFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectNavigator(SuggestionMapFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
