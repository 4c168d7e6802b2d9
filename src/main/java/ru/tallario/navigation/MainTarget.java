/*
 * Target of nav_main. getArguments always includes need_submit, which the no-argument constructor
 * sets to false. shouldFinish is always true, so UiNavigator.navigate pops the whole graph before
 * opening this screen and the main screen ends up as the only entry.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import org.taxi42.client.R;

/**
 * The main screen, as the root of the back stack. With needSubmit the screen places the order as
 * soon as it opens.
 */
public final class MainTarget implements JetpackTarget, FinishTarget {

    private final boolean needSubmit;

    public MainTarget() {
        this(false);
    }

    public MainTarget(final boolean needSubmit) {
        this.needSubmit = needSubmit;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_submit", needSubmit);
        return bundle;
    }

    @Override
    public boolean shouldFinish() {
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.nav_main;
    }
}
