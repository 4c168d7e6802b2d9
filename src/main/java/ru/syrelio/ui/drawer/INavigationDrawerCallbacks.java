/*
 * Listener that receives the list position and NavigationItem of a chosen drawer entry.
 */
package ru.syrelio.ui.drawer;

import ru.tallario.plus.client.models.NavigationItem;

public interface INavigationDrawerCallbacks {

    void onItemSelected(int position, NavigationItem navigationItem);
}
