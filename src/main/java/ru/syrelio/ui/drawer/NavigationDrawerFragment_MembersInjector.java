/*
 * Static setters that each write one dependency straight into a field of NavigationDrawerFragment.
 * They work only because those fields are package-visible or protected and this class is in the
 * same package. The drawer calls none of them itself; its component fills the fields when
 * injectIfNeeded runs during onAttach, before onCreate and onCreateView use them.
 */
package ru.syrelio.ui.drawer;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.api.ResetOrderUseCase;
import ru.syrelio.core.UserManager;
import ru.syrelio.data.PaymentMethodRepo;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.RemoteConfig;
import ru.tallario.plus.client.data.manager.AppSettingsManager;

public abstract class NavigationDrawerFragment_MembersInjector {
  public static void injectAnalytics(NavigationDrawerFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNavigator(NavigationDrawerFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * This repo is used at log-out to set cash as the default payment method.
   */
  public static void injectPaymentMethodRepo(NavigationDrawerFragment instance,
      PaymentMethodRepo paymentMethodRepo) {
    instance.paymentMethodRepo = paymentMethodRepo;
  }

  /**
   * Read in updateMenuItems through the payment_enabled key to decide whether the cards entry
   * appears.
   */
  public static void injectRemoteConfig(NavigationDrawerFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectResetOrderUseCase(NavigationDrawerFragment instance,
      ResetOrderUseCase resetOrderUseCase) {
    instance.resetOrderUseCase = resetOrderUseCase;
  }

  public static void injectAppSettingsManager(NavigationDrawerFragment instance,
      AppSettingsManager appSettingsManager) {
    instance.appSettingsManager = appSettingsManager;
  }

  /**
   * The field is protected rather than package-private, which still lets this same-package class
   * assign it.
   */
  public static void injectUserManager(NavigationDrawerFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Bound into the layout in onCreateView, so it has to be set before the view is created.
   */
  public static void injectMainMenuVm(NavigationDrawerFragment instance, MainMenuVm mainMenuVm) {
    instance.mainMenuVm = mainMenuVm;
  }
}
