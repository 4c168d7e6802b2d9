/*
 * Hilt calls this once to inject an attaching EditAddressFragment's fields.
 */
package ru.tallario.plus.client.ui.client.editaddress;

public interface EditAddressFragment_GeneratedInjector {
  void inject(EditAddressFragment editAddressFragment);
}
