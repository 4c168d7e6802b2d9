/*
 * Contract that the injection component implements; Hilt_SplashFragment casts its component to it
 * in order to inject SplashFragment's fields.
 */
package ru.tallario.plus.client.ui.client.splash;

public interface SplashFragment_GeneratedInjector {
  void inject(SplashFragment object);
}
