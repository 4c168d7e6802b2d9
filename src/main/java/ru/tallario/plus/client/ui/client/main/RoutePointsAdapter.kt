/*
 * Shows route points in a RecyclerView through the generic ItemAdapter: each row inflates
 * view_route_point_row and gets its own RoutePointVm, built with the shared item listener. List
 * changes are diffed by point index plus geo object id.
 */
package ru.tallario.plus.client.ui.client.main

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import org.taxi42.client.R
import ru.tallario.plus.client.ui.client.orderdetails.DiffCallback
import ru.tallario.plus.client.ui.client.orderdetails.ItemAdapter
import ru.tallario.plus.client.ui.client.orderdetails.ItemViewHolder
import ru.tallario.plus.client.ui.client.suggestions.OnItemListener

class RoutePointsAdapter(
        private val itemListener: OnItemListener<RoutePoint>
) : ItemAdapter<RoutePointVm, RoutePoint>() {

    override fun createViewHolder(view: View): ItemViewHolder<RoutePointVm> {
        val holder = ItemViewHolder<RoutePointVm>(view)
        // The view model has to be set here, because ItemAdapter.onCreateViewHolder reads this
        // lateinit property right after this returns to bind it to the layout.
        holder.viewModel = RoutePointVm(itemListener)

        return holder
    }

    override fun getDiffCallback(
            oldItems: List<RoutePoint>,
            newItems: List<RoutePoint>
    ): DiffUtil.Callback {
        return object : DiffCallback<RoutePoint>(oldItems, newItems) {

            override fun isSameItem(oldItem: RoutePoint, newItem: RoutePoint): Boolean {
                // A point whose index changes, say from 1 to 2, counts as a different row, so
                // DiffUtil removes and inserts it instead of moving it.
                return oldItem.index == newItem.index &&
                        oldItem.geoObject.id == newItem.geoObject.id
            }

            override fun isSameContent(oldItem: RoutePoint, newItem: RoutePoint): Boolean {
                // Rows with the same identity are redrawn only when equals reports a difference.
                return oldItem == newItem
            }
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.view_route_point_row
    }

}
