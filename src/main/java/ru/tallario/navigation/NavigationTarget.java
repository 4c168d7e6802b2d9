/*
 * Target that navigates by building an Intent from a supplied Context.
 */
package ru.tallario.navigation;

import android.content.Context;
import android.content.Intent;

public interface NavigationTarget {

    Intent createIntent(final Context context);
}
