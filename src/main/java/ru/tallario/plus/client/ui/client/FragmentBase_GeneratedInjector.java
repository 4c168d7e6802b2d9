package ru.tallario.plus.client.ui.client;

/**
 * Hilt_FragmentBase casts the object from generatedComponent() to this type to inject the fragment.
 */
public interface FragmentBase_GeneratedInjector {
  void inject(FragmentBase fragmentBase);
}
