/*
 * Holds the fully qualified add-card view model class name as a static string.
 */
package ru.tallario.plus.client.ui.client.acquiring;

public abstract class AddCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String viewModelClassName = "ru.tallario.plus.client.ui.client.acquiring.AddCardViewModel";
}
