/*
 * Entry point through which Hilt fills a StartFragment's dependency fields.
 */
package ru.tallario.plus.client.ui.client.searchposition;

public interface StartFragment_GeneratedInjector {
  void inject(StartFragment unused);
}
