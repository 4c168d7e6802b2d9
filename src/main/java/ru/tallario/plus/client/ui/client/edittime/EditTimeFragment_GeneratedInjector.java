/*
 * Declares the one injection method that Hilt_EditTimeFragment casts its component to.
 */
package ru.tallario.plus.client.ui.client.edittime;

public interface EditTimeFragment_GeneratedInjector {
  void inject(EditTimeFragment fragment);
}
