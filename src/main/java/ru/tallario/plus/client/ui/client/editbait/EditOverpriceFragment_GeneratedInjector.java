/*
 * Injection hook called once per EditOverpriceFragment when it attaches.
 */
package ru.tallario.plus.client.ui.client.editbait;

public interface EditOverpriceFragment_GeneratedInjector {
  void inject(EditOverpriceFragment editOverpriceFragment);
}
