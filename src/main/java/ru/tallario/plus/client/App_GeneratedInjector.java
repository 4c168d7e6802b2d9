/*
 * Injection entry point that fills the dependencies of an App instance.
 */
package ru.tallario.plus.client;

public interface App_GeneratedInjector {
  void inject(App app);
}
