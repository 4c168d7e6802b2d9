/*
 * Binds a list of DetailItem rows to the view_detail_item layout. Each view holder gets its own
 * DetailItemVm, and the diff rules are supplied for when the list is replaced.
 */
package ru.tallario.plus.client.ui.client.orderstate.reachpoint

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import org.taxi42.client.R
import ru.tallario.plus.client.ui.client.orderdetails.DiffCallback
import ru.tallario.plus.client.ui.client.orderdetails.ItemAdapter
import ru.tallario.plus.client.ui.client.orderdetails.ItemViewHolder

class DetailItemAdapter : ItemAdapter<DetailItemVm, DetailItem>() {
    @LayoutRes
    override fun getLayoutRes(viewType: Int): Int = R.layout.view_detail_item

    override fun createViewHolder(view: View): ItemViewHolder<DetailItemVm> =
        ItemViewHolder<DetailItemVm>(view).apply {
            viewModel = DetailItemVm()
        }

    override fun getDiffCallback(oldItems: List<DetailItem>, newItems: List<DetailItem>): DiffUtil.Callback =
        object : DiffCallback<DetailItem>(oldItems, newItems) {
            // This check uses identity, not equality. A new DetailItem("Fare", 100) instance never
            // matches the old one here, even though the content check would call the two equal.
            override fun isSameItem(oldItem: DetailItem, newItem: DetailItem): Boolean = oldItem === newItem
            override fun isSameContent(oldItem: DetailItem, newItem: DetailItem): Boolean = oldItem == newItem
        }
}
