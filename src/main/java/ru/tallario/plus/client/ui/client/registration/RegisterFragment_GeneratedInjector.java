/*
 * Hilt_RegisterFragment casts its generated component to this type to inject RegisterFragment.
 */
package ru.tallario.plus.client.ui.client.registration;

public interface RegisterFragment_GeneratedInjector {
  void inject(RegisterFragment fragment);
}
