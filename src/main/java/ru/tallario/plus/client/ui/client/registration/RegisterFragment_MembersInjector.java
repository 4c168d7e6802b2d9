/*
 * Static setters that each assign one Hilt-provided dependency to the matching package-visible
 * field of RegisterFragment. They must all run before the fragment's view callbacks, because those
 * callbacks use the fields without null checks.
 */
package ru.tallario.plus.client.ui.client.registration;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.ui.error.FriendlyMessage;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.ui.client.ViewAccessibility;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;

public abstract class RegisterFragment_MembersInjector {
  /**
   * submitPhone sends its code requests through this manager.
   */
  public static void injectLogonManager(RegisterFragment instance, LogonManager logonManager) {
    instance.logonManager = logonManager;
  }

  public static void injectFriendlyMessage(RegisterFragment instance,
      FriendlyMessage friendlyMessage) {
    instance.friendlyMessage = friendlyMessage;
  }

  public static void injectAnalytics(RegisterFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectDialogResolution(RegisterFragment instance,
      DialogUIResolution dialogResolution) {
    // Used only by AuthSubscriber.onError to log errors and, for errors other than ApiException,
    // show a dialog.
    instance.dialogResolution = dialogResolution;
  }

  public static void injectViewAccessibility(RegisterFragment instance,
      ViewAccessibility viewAccessibility) {
    instance.viewAccessibility = viewAccessibility;
  }

  public static void injectNavigator(RegisterFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
