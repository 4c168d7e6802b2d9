/*
 * Base RecyclerView adapter that inflates a data-bound row for each view type, hands each row the
 * view model from its holder and feeds a model to that view model on bind. Subclasses supply the
 * layout, the holder with its view model and the diff rules. Assigning items diffs the old list
 * against the new one and dispatches granular change notifications. Rows also get alternating
 * background colors, which stay transparent unless a subclass overrides them.
 */
package ru.tallario.plus.client.ui.client.orderdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.taxi42.client.BR
import org.taxi42.client.R

abstract class ItemAdapter<TViewModel : HolderViewModel<TModel>, TModel>
    : RecyclerView.Adapter<ItemViewHolder<TViewModel>>() {

    var items: List<TModel> = emptyList()
        set(value) {
            // The callback has to capture the old list before field is replaced, or it would diff
            // the new list against itself.
            val diffUtil = getDiffCallback(field, value)
            field = value
            // The diff runs synchronously on whichever thread assigns items.
            val result = DiffUtil.calculateDiff(diffUtil)
            result.dispatchUpdatesTo(this)
        }

    protected open fun getEvenColorRes(item: HolderViewModel<TModel>): Int = R.color.transparent

    protected open fun getOddColorRes(item: HolderViewModel<TModel>): Int = R.color.transparent

    protected abstract fun createViewHolder(view: View): ItemViewHolder<TViewModel>

    protected abstract fun getDiffCallback(
            oldItems: List<TModel>,
            newItems: List<TModel>
    ): DiffUtil.Callback

    protected abstract fun getLayoutRes(viewType: Int): Int

    private fun bindBackground(
            view: View,
            holderViewModel: HolderViewModel<TModel>,
            position: Int
    ) {
        // Position 0 is even, so the first row uses the even color and the second row uses the odd
        // one.
        val colorId = if (position % 2 == 0) {
            getEvenColorRes(holderViewModel)
        } else {
            getOddColorRes(holderViewModel)
        }

        view.setBackgroundColor(ContextCompat.getColor(view.context, colorId))
    }

    override fun onBindViewHolder(itemHolder: ItemViewHolder<TViewModel>, position: Int) {
        itemHolder.viewModel.bind(items[position])
        bindBackground(itemHolder.view, itemHolder.viewModel, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<TViewModel> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                getLayoutRes(viewType),
                parent,
                false
        )

        val view = binding.root
        val itemHolder = createViewHolder(view)
        // This reads the lateinit viewModel, so createViewHolder must already have set it.
        binding.setVariable(BR.viewModel, itemHolder.viewModel)
        return itemHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
