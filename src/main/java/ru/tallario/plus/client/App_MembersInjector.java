/*
 * Static helpers, each assigning one dependency straight into a field of an App instance. Those
 * App fields must therefore be non-private and reachable from this package. Each helper simply
 * overwrites its field, with no null check and nothing to stop a second injection. None of them
 * reads another field, so they can run in any order, but all should finish before App uses the
 * injected fields.
 */
package ru.tallario.plus.client;

import androidx.hilt.work.HiltWorkerFactory;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.ResetOrderUseCase;
import ru.syrelio.core.UserManager;
import ru.syrelio.logging.Logger;
import ru.syrelio.push.PushManager;
import ru.tallario.plus.client.push.NotificationTray;

public abstract class App_MembersInjector {
  public static void injectLogger(App instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectResetOrder(App instance, ResetOrderUseCase resetOrder) {
    instance.resetOrder = resetOrder;
  }

  public static void injectCreateChannel(App instance, CreateChannelUseCase createChannel) {
    instance.createChannel = createChannel;
  }

  public static void injectPushManager(App instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectNotificationTray(App instance, NotificationTray notificationTray) {
    instance.notificationTray = notificationTray;
  }

  public static void injectUserManager(App instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectRemoteConfig(App instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectAnalytics(App instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The worker factory is stored like the other fields; App is responsible for supplying it
   * wherever workers are created.
   */
  public static void injectWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
