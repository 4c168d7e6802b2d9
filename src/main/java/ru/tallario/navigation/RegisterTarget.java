/*
 * Target of nav_register, with no arguments. UiNavigator.navigateTo stores getNext, and
 * navigateHome later opens that stored target while popping nav_register. A null next makes
 * navigateHome fall back to a new MainTarget.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import org.taxi42.client.R;

/**
 * Login by phone; once logged in, the navigator goes on to next.
 */
public final class RegisterTarget implements JetpackTarget, NextTarget {

    private final JetpackTarget next;

    public RegisterTarget(final JetpackTarget next) {
        this.next = next;
    }

    @Override
    public JetpackTarget getNext() {
        return next;
    }

    @Override
    public Bundle getArguments() {
        return null;
    }

    @Override
    public int getActionId() {
        return R.id.nav_register;
    }
}
