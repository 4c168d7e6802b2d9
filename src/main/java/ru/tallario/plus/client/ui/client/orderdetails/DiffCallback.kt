/*
 * Adapts DiffUtil.Callback to two captured lists, so subclasses compare items directly instead of
 * positions. DiffUtil passes indices within the sizes returned below.
 */
package ru.tallario.plus.client.ui.client.orderdetails

import androidx.recyclerview.widget.DiffUtil

abstract class DiffCallback<T>(
        private val oldItems: List<T>,
        private val newItems: List<T>
) : DiffUtil.Callback() {

    /**
     * This is final, so item identity always comes from isSameItem, while the content check can
     * still be overridden.
     */
    final override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isSameItem(oldItems[oldItemPosition], newItems[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return isSameContent(oldItems[oldItemPosition], newItems[newItemPosition])
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    abstract fun isSameItem(oldItem: T, newItem: T): Boolean

    abstract fun isSameContent(oldItem: T, newItem: T): Boolean
}
