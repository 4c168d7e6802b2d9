/*
 * Reports whether the view with a given resource id is accessible.
 */
package ru.tallario.plus.client.ui.client;

public interface ViewAccessibility {
    boolean isAccessible(int id);
}
