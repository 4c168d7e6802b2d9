/*
 * Injection entry point that fills a three-DS fragment's members from its component.
 */
package ru.tallario.plus.client.ui.client.acquiring;

public interface ThreeDsFragment_GeneratedInjector {
  void inject(ThreeDsFragment unsafeCasted);
}
