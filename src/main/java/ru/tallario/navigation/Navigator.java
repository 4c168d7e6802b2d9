/*
 * Navigation contract: launch Intent targets, navigate to action targets, go home, pop back, and
 * report activity.
 */
package ru.tallario.navigation;

public interface Navigator {

    void launch(final NavigationTarget target);

    boolean isActive();

    void navigateTo(final JetpackTarget target);

    void navigateHome();

    void popBack();
}
