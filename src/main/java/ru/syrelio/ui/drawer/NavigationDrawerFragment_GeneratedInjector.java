/*
 * Contract the drawer's component is cast to, to fill its fields.
 */
package ru.syrelio.ui.drawer;

public interface NavigationDrawerFragment_GeneratedInjector {
    void inject(NavigationDrawerFragment navigationDrawerFragment);
}
