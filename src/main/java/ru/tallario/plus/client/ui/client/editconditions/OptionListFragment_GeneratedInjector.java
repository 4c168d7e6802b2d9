/*
 * Injection hook called once per OptionListFragment when it attaches.
 */
package ru.tallario.plus.client.ui.client.editconditions;

public interface OptionListFragment_GeneratedInjector {
  void inject(OptionListFragment optionListFragment);
}
