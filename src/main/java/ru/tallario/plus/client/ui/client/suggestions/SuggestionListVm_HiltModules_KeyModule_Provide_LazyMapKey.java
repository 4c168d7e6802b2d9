/*
 * Holds the fully qualified SuggestionListVm class name in a static string field.
 */
package ru.tallario.plus.client.ui.client.suggestions;

public abstract class SuggestionListVm_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelName = "ru.tallario.plus.client.ui.client.suggestions.SuggestionListVm";
}
