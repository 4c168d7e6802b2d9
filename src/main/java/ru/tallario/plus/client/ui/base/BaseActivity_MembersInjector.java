/*
 * Static setters, each storing one injected collaborator into the matching BaseActivity field with
 * no checks. They must all run before BaseActivity.onCreate, because attachHosts dereferences
 * navigator, dialer, dialogService and activityHosts there; logger is read only when removing a
 * dialog in onStop fails.
 */
package ru.tallario.plus.client.ui.base;

import java.util.Set;

import ru.syrelio.logging.Logger;
import ru.syrelio.ui.drawer.DefaultDialer;
import ru.syrelio.updates.ActivityHost;
import ru.syrelio.updates.ActivityResultHandler;
import ru.tallario.navigation.UiNavigator;
import ru.tallario.plus.client.ui.client.acquiring.UiDialogService;

public abstract class BaseActivity_MembersInjector {
  public static void injectLogger(BaseActivity instance, Logger logger) {
    instance.logger = logger;
  }

  /**
   * Every activity result is passed to each handler in this set.
   */
  public static void injectResultHandlers(BaseActivity instance,
      Set<ActivityResultHandler> resultHandlers) {
    instance.resultHandlers = resultHandlers;
  }

  public static void injectActivityHosts(BaseActivity instance,
      Set<ActivityHost> activityHosts) {
    instance.activityHosts = activityHosts;
  }

  public static void injectDialogService(BaseActivity instance, UiDialogService dialogService) {
    instance.dialogService = dialogService;
  }

  public static void injectDialer(BaseActivity instance, DefaultDialer dialer) {
    instance.dialer = dialer;
  }

  public static void injectNavigator(BaseActivity instance, UiNavigator navigator) {
    instance.navigator = navigator;
  }
}
