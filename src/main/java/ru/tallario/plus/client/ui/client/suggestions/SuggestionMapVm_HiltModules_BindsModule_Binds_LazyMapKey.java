/*
 * Holds the fully qualified SuggestionMapVm class name in a static string field.
 */
package ru.tallario.plus.client.ui.client.suggestions;

public abstract class SuggestionMapVm_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String viewModelName = "ru.tallario.plus.client.ui.client.suggestions.SuggestionMapVm";
}
