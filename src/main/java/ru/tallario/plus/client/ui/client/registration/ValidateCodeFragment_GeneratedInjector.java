/*
 * Entry point through which Hilt fills a ValidateCodeFragment's dependency fields.
 */
package ru.tallario.plus.client.ui.client.registration;

public interface ValidateCodeFragment_GeneratedInjector {
  void inject(ValidateCodeFragment unused);
}
