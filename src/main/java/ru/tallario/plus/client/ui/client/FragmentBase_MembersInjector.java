package ru.tallario.plus.client.ui.client;

import ru.syrelio.analytics.Analytics;

/**
 * analytics must be set before onResume runs, since onResume tracks navigation with it.
 */
public abstract class FragmentBase_MembersInjector {
  public static void injectAnalytics(FragmentBase instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
