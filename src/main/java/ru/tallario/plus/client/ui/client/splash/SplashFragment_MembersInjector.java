/*
 * Static setters that assign each injected dependency to a SplashFragment field; the fields are
 * package-private or public, so code in this package can set them.
 */
package ru.tallario.plus.client.ui.client.splash;

import ru.syrelio.logging.Logger;
import ru.tallario.location.LocationManager;
import ru.tallario.navigation.Navigator;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;

public abstract class SplashFragment_MembersInjector {
  public static void injectInitialLogic(SplashFragment instance, Object initialLogic) {
    // Takes an Object and casts it, so any value other than a SplashInitialLogic throws
    // ClassCastException here.
    instance.initialLogic = (SplashInitialLogic) initialLogic;
  }

  public static void injectLogger(SplashFragment instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectLocationManager(SplashFragment instance, LocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectNavigator(SplashFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectDialogResolution(SplashFragment instance,
      DialogUIResolution dialogResolution) {
    instance.dialogResolution = dialogResolution;
  }
}
