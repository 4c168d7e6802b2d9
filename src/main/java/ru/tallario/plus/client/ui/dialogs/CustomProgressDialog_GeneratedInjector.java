/*
 * Declares the injection method the fragment component exposes for CustomProgressDialog.
 */
package ru.tallario.plus.client.ui.dialogs;

/**
 * The fragment component is cast to this to inject the dialog.
 */
public interface CustomProgressDialog_GeneratedInjector {
  void inject(CustomProgressDialog customProgressDialog);
}
