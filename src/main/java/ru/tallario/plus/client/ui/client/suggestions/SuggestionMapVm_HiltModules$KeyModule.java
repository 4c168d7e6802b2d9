/*
 * Holds one static provide() method that always returns true.
 */
package ru.tallario.plus.client.ui.client.suggestions;

public abstract class SuggestionMapVm_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
