/*
 * Packages a Navigator and its NavOptions as a Kotlin one-argument function. Each call casts its
 * argument to a NavBackStackEntry and passes it to Navigator.b, along with both stored values and
 * a null.
 */
package app.navigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import kotlin.jvm.functions.Function1;

public final class NavigateAction implements Function1 {
    public final Navigator navigator;
    public final NavOptions navOptions;

    public NavigateAction(Navigator navigator, NavOptions navOptions, Navigator.Extras extras) {
        this.navigator = navigator;
        this.navOptions = navOptions;
    }

    @Override
    public final Object invoke(Object obj) {
        return Navigator.b(navigator, navOptions, null, (NavBackStackEntry) obj);
    }
}
