/*
 * Holder keeping its row view and a view model that the adapter assigns after construction.
 */
package ru.tallario.plus.client.ui.client.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder<TViewModel : HolderViewModel<*>>(
        val view: View
) : RecyclerView.ViewHolder(view) {

    lateinit var viewModel: TViewModel

}
