/*
 * Static setters that assign each of ValidateCodeFragment's dependencies straight to its field,
 * one setter per field. They write package-private fields, so those fields must stay non-private
 * and this class must stay in the same package. Each setter stores what it receives, null
 * included, without any check. The fragment reads these fields from onViewCreated onward, so
 * injection has to finish first.
 */
package ru.tallario.plus.client.ui.client.registration;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.logging.Logger;
import ru.syrelio.ui.error.FriendlyMessage;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.ui.client.ViewAccessibility;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;

public abstract class ValidateCodeFragment_MembersInjector {
  public static void injectViewAccessibility(ValidateCodeFragment instance,
      ViewAccessibility viewAccessibility) {
    instance.viewAccessibility = viewAccessibility;
  }

  public static void injectLogonManager(ValidateCodeFragment instance, LogonManager logonManager) {
    instance.logonManager = logonManager;
  }

  public static void injectFriendlyMessage(ValidateCodeFragment instance,
      FriendlyMessage friendlyMessage) {
    instance.friendlyMessage = friendlyMessage;
  }

  public static void injectLogger(ValidateCodeFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectNavigator(ValidateCodeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(ValidateCodeFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The fragment uses this instance's remaining count in onStart to tell whether a countdown is
   * already running.
   */
  public static void injectVm(ValidateCodeFragment instance, ValidateCodeVm vm) {
    instance.vm = vm;
  }

  public static void injectDialogUiResolution(ValidateCodeFragment instance,
      DialogUIResolution dialogUiResolution) {
    // Used for every dialog and log resolution in the fragment and in both of its inner observers.
    instance.dialogUiResolution = dialogUiResolution;
  }
}
