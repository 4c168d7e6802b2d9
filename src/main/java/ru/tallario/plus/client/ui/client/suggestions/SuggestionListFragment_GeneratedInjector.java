/*
 * Injection entry point; Hilt_SuggestionListFragment casts its generated component to it.
 */
package ru.tallario.plus.client.ui.client.suggestions;

public interface SuggestionListFragment_GeneratedInjector {
  void inject(SuggestionListFragment suggestionListFragment);
}
