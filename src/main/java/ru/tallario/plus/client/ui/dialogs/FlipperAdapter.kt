/*
 * Lets callers switch a ViewFlipper's visible child through a static call.
 */
package ru.tallario.plus.client.ui.dialogs

import android.widget.ViewFlipper

object FlipperAdapter {
    @JvmStatic
    fun showChild(flipper: ViewFlipper, index: Int) {
        flipper.displayedChild = index
    }
}
