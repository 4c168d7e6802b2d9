/*
 * Static setters storing the resolution, permission manager and analytics into ActivityBase
 * fields. Analytics must be set before ActivityBase.onCreate, which tracks an event right after
 * super.onCreate; permissionManager is first used in onStart.
 */
package ru.tallario.plus.client.ui.client;

import ru.syrelio.analytics.Analytics;
import ru.tallario.location.PermissionManagerImpl;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;

public abstract class ActivityBase_MembersInjector {
  public static void injectDialogResolution(ActivityBase instance,
      DialogUIResolution dialogResolution) {
    instance.dialogResolution = dialogResolution;
  }

  public static void injectPermissionManager(ActivityBase instance,
      PermissionManagerImpl permissionManager) {
    instance.permissionManager = permissionManager;
  }

  public static void injectAnalytics(ActivityBase instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
