/*
 * Adds two data-binding attributes to RatingBar: one sets whether the user can change the stars,
 * and one passes user-made rating changes on as a byte.
 */
package ru.tallario.plus.client.ui.client.orderstate.reachpoint

import android.widget.RatingBar
import androidx.databinding.BindingAdapter

object RatingBinding {

    @JvmStatic
    @BindingAdapter("editable")
    fun setEditable(view: RatingBar, editable: Boolean) {
        // Passing editable=false puts the bar in indicator mode, so it only displays the rating.
        view.setIsIndicator(editable.not())
    }

    @JvmStatic
    @BindingAdapter("onRatingChangeListener")
    fun setRatingChangeListener(view: RatingBar, onRatingListener: OnRatingChangeListener) {
        view.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            dispatchRatingChange(onRatingListener, ratingBar, rating, fromUser)
        }
    }

    private fun dispatchRatingChange(listener: OnRatingChangeListener, ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Skips programmatic updates. A user's rating of 3.5 is truncated to 3.
        if (fromUser)
            listener.onRatingChanged(rating.toInt().toByte())
    }

}
