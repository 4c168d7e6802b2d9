/*
 * Static setters that write an Analytics and a Navigator straight into the fields of a given
 * SuggestionListFragment, with no checks on the values passed.
 */
package ru.tallario.plus.client.ui.client.suggestions;

import ru.syrelio.analytics.Analytics;
import ru.tallario.navigation.Navigator;

public abstract class SuggestionListFragment_MembersInjector {
  public static void injectAnalytics(SuggestionListFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNavigator(SuggestionListFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
