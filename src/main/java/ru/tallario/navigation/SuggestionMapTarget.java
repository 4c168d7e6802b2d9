/*
 * Navigation target for nav_suggestion_map that passes its constructor index as an argument.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import org.taxi42.client.R;

public final class SuggestionMapTarget implements JetpackTarget {

    private final int index;

    public SuggestionMapTarget(final int index) {
        this.index = index;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call, so callers never share or mutate one instance.
        Bundle bundle = new Bundle();
        // The destination must read the key "index"; for example, new SuggestionMapTarget(2)
        // yields index=2.
        bundle.putInt("index", index);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.nav_suggestion_map;
    }
}
