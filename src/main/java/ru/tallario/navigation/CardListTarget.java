/*
 * Each getArguments call puts mode into a new Bundle under "MODE", and getActionId names the
 * nav_card_list action. UiNavigator passes both to the NavController.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import org.taxi42.client.R;

/**
 * The bank cards screen in an AcquiringMode; the screen reads it as "MODE".
 */
public final class CardListTarget implements JetpackTarget {

    private final int mode;

    public CardListTarget(final int mode) {
        this.mode = mode;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.nav_card_list;
    }
}
