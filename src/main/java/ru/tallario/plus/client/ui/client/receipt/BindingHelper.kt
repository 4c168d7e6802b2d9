/*
 * Maps a Boolean stream onto a view's visibility, removing the view with GONE whenever true
 * arrives.
 */
package ru.tallario.plus.client.ui.client.receipt

import android.view.View
import io.reactivex.Observable

object BindingHelper {

    @JvmStatic
    fun bindVisibility(view: View, isHidden: Observable<Boolean>) {
        isHidden.subscribe { hidden ->
            view.visibility = if (hidden) View.GONE else View.VISIBLE
        }
    }

}
