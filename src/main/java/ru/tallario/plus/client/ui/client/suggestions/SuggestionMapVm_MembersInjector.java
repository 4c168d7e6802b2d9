/*
 * Static setter that writes an Analytics instance straight into a SuggestionMapVm's field.
 */
package ru.tallario.plus.client.ui.client.suggestions;

import ru.syrelio.analytics.Analytics;

public abstract class SuggestionMapVm_MembersInjector {
  public static void injectAnalytics(SuggestionMapVm instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
