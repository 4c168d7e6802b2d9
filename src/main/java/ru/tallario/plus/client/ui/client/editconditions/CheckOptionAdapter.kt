/*
 * Recycler adapter that shows order options as checkable rows, each backed by a CheckOptionVm that
 * routes clicks back here. The adapter keeps the selected option ids itself, reapplies them on
 * every bind, and toggles them on click. It reports each toggle to checkListener along with the
 * state before the click. setSelectedIds replaces the whole selection from outside and refreshes
 * every row.
 */
package ru.tallario.plus.client.ui.client.editconditions

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import org.taxi42.client.R
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.PriceOption
import ru.syrelio.api.data.ReadyToPayOption
import ru.tallario.plus.client.ui.client.orderdetails.DiffCallback
import ru.tallario.plus.client.ui.client.orderdetails.HolderViewModel
import ru.tallario.plus.client.ui.client.orderdetails.ItemAdapter
import ru.tallario.plus.client.ui.client.orderdetails.ItemViewHolder

class CheckOptionAdapter(
    private val checkListener: OnItemCheckListener<OrderOption>
) : ItemAdapter<CheckOptionVm, OrderOption>(), OnItemClickListener<OrderOption> {
    private val selectedIds: MutableList<Int> = ArrayList()

    override fun getOddColorRes(item: HolderViewModel<OrderOption>): Int {
        return R.color.odd_row_background
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.view_string_condition_row
    }

    override fun createViewHolder(view: View): ItemViewHolder<CheckOptionVm> {
        val holder = ItemViewHolder<CheckOptionVm>(view)
        val vm = CheckOptionVm(this)
        holder.viewModel = vm
        return holder
    }

    /**
     * Rows are matched by id and redrawn only when the options compare unequal, so a changed
     * option with the same id updates in place rather than being removed and re-added.
     */
    override fun getDiffCallback(oldItems: List<OrderOption>, newItems: List<OrderOption>): DiffUtil.Callback {
        return object : DiffCallback<OrderOption>(oldItems, newItems) {
            override fun isSameContent(oldItem: OrderOption, newItem: OrderOption): Boolean {
                return oldItem == newItem
            }

            override fun isSameItem(oldItem: OrderOption, newItem: OrderOption): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<CheckOptionVm>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The checked state comes from selectedIds, not from the option, so recycled rows show the
        // current selection.
        val checked = selectedIds.any { it == holder.viewModel.id }
        holder.viewModel.setChecked(checked)
    }

    override fun onItemClick(view: OrderOption) {
        val prevChecked = selectedIds.any { it == view.id }
        if (prevChecked) {
            selectedIds.remove(view.id)
        } else {
            selectedIds.add(view.id)
        }
        // The second argument is the state before the click: false means the option was just
        // checked.
        checkListener.onItemChecked(view, prevChecked)
        val position = items.indexOf(view)
        // Only a PriceOption that is not a ReadyToPayOption and is still in the list gets its row
        // rebound.
        if (position >= 0 && view !is ReadyToPayOption && view is PriceOption) {
            notifyItemChanged(position)
        }
    }

    fun setSelectedIds(items: List<Int>) {
        selectedIds.clear()
        selectedIds.addAll(items)
        notifyItemRangeChanged(0, itemCount)
    }
}
