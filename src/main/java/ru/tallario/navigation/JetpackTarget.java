/*
 * Destination given by an action resource id plus an argument Bundle that may be null.
 */
package ru.tallario.navigation;

import android.os.Bundle;

public interface JetpackTarget {

    Bundle getArguments();

    int getActionId();
}
