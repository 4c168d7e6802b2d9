/*
 * Picks the expand or collapse icon to match the expanded state.
 */
package ru.tallario.plus.client.ui.client.orderstate.reachpoint

import androidx.appcompat.widget.AppCompatImageView
import org.taxi42.client.R

object ToggleBinding {

    /**
     * JvmStatic exposes this as a static Java method.
     */
    @JvmStatic
    fun setToggleIcon(view: AppCompatImageView, isExpanded: Boolean) {
        view.setImageResource(
            if (isExpanded) {
                R.drawable.ic_expand_15dp
            } else {
                R.drawable.ic_collapse_15dp
            }
        )
    }
}
