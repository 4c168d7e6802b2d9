/*
 * Lets layouts assign a RecyclerView adapter through an "adapter" data binding attribute,
 * replacing any adapter already set.
 */
package ru.tallario.plus.client.ui.client.orderdetails

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

object BindingHelper {
    @JvmStatic
    @BindingAdapter("adapter")
    fun bindAdapter(
            recyclerView: RecyclerView,
            adapter: RecyclerView.Adapter<*>
    ) {
        recyclerView.adapter = adapter
    }
}
