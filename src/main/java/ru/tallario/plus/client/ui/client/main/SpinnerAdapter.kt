/*
 * Data binding adapters that set the leading icon of a Button, either from an options count or
 * from an account kind. Both load the drawable through AppCompatResources.
 */
package ru.tallario.plus.client.ui.client.main

import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import org.taxi42.client.R
import ru.syrelio.api.data.AccountKind

object SpinnerAdapter {

    @JvmStatic
    @BindingAdapter("optionsIcon")
    fun setOptionsIcon(view: Button, option: Int) {
        // Only the values 1 to 9 have numbered icons, so 0, negative values and 10 or more all
        // fall back to the plain ic_options drawable.
        val iconId = when (option) {
            1 -> R.drawable.ic_options_1
            2 -> R.drawable.ic_options_2
            3 -> R.drawable.ic_options_3
            4 -> R.drawable.ic_options_4
            5 -> R.drawable.ic_options_5
            6 -> R.drawable.ic_options_6
            7 -> R.drawable.ic_options_7
            8 -> R.drawable.ic_options_8
            9 -> R.drawable.ic_options_9
            else -> R.drawable.ic_options
        }

        // The icon goes into the left slot, and passing null for top, right and bottom clears any
        // drawables that were there.
        view.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(view.context, iconId),
            null,
            null,
            null
        )
    }

    @JvmStatic
    @BindingAdapter("accountIcon")
    fun setAccountIcon(view: Button, accountKind: AccountKind) {
        // PERSONAL and CARD get their own icons, and every other kind shows the cash icon.
        val iconId = when (accountKind) {
            AccountKind.PERSONAL -> R.drawable.ic_personal_32dp
            AccountKind.CARD -> R.drawable.ic_card_32dp
            else -> R.drawable.ic_cash_32dp
        }

        view.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(view.context, iconId),
            null,
            null,
            null
        )
    }
}
