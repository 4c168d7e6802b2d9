/*
 * Target of nav_suggestions. getArguments builds a new Bundle holding the point index and a title
 * string resource chosen from that index. shouldFinish returns the flag given to the constructor.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import org.taxi42.client.R;

/**
 * Address search for the route point at index. The first point is titled as the pickup, the
 * others as destinations. With finish the search becomes the root of the back stack.
 */
public final class SuggestionTarget implements JetpackTarget, FinishTarget {

    private final int index;
    private final boolean finish;

    public SuggestionTarget(final int index) {
        // finish defaults to false, so the earlier screens stay on the back stack.
        this(index, false);
    }

    public SuggestionTarget(final int index, final boolean finish) {
        this.index = index;
        this.finish = finish;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        // Example: index 0 gives title_where_from, while 1, 2 or any other index, negative ones
        // included, gives title_where_to.
        bundle.putInt("title", index == 0 ? R.string.title_where_from : R.string.title_where_to);
        return bundle;
    }

    @Override
    public boolean shouldFinish() {
        return finish;
    }

    @Override
    public int getActionId() {
        return R.id.nav_suggestions;
    }
}
