/*
 * Static binding helper that shows the ViewFlipper child at index 1 when show is true, and index 0
 * otherwise.
 */
package ru.tallario.plus.client.ui.client.orderstate.search;

import android.widget.ViewFlipper;

public abstract class DataBinding {
    public static void showPage(final ViewFlipper flipper, final boolean show) {
        if(show){
            flipper.setDisplayedChild(1);
        }else{
            flipper.setDisplayedChild(0);
        }
    }
}
