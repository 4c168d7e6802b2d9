/*
 * Injection entry point; Hilt_SuggestionMapFragment casts its generated component to it.
 */
package ru.tallario.plus.client.ui.client.suggestions;

public interface SuggestionMapFragment_GeneratedInjector {
  void inject(SuggestionMapFragment suggestionMapFragment);
}
