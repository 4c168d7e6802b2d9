/*
 * Contract that Hilt_MainActivity casts its component to, in order to inject a MainActivity.
 */
package ru.tallario.plus.client.ui.client.main;

public interface MainActivity_GeneratedInjector  {
  void inject(MainActivity activity);
}
