/*
 * Injection entry point that fills a new-card fragment's members from its component.
 */
package ru.tallario.plus.client.ui.client.acquiring;

public interface NewCardFragment_GeneratedInjector {
  void inject(NewCardFragment unsafeCasted);
}
