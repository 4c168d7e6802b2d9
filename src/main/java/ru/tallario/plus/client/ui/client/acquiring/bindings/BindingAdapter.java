/*
 * RecyclerView adapter for the saved-card list. Each row shows the card's PAN text and a generic
 * card icon, with alternate rows shaded, and passes row taps and remove-button taps to optional
 * select and remove listeners. Rows are backed by the items list held in AdapterBase. removeItem
 * deletes an entry and notifies the list so that positions stay consistent. BindingHolder binds
 * its views at construction through ButterKnife.
 */
package ru.tallario.plus.client.ui.client.acquiring.bindings;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.taxi42.client.R;

import ru.syrelio.api.data.CardBinding;
import ru.tallario.plus.client.ui.common.AdapterBase;

class BindingAdapter extends AdapterBase<CardBinding, BindingAdapter.BindingHolder> {

    /**
     * Either listener may be null; notifySelect and notifyRemove skip a null listener.
     */
    private AcquiringBindingSelectListener selectListener;
    private AcquiringBindingRemoveListener removeListener;

    BindingAdapter(
            List<CardBinding> items,
            AcquiringBindingSelectListener selectListener,
            AcquiringBindingRemoveListener removeListener) {

        super(items);
        this.selectListener = selectListener;
        this.removeListener = removeListener;
    }

    private void onItemClicked(CardBinding binding, View view) {
        notifySelect(binding);
    }

    private void onRemoveClicked(CardBinding binding, View view) {
        notifyRemove(binding);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_acquiring_bindings_list_item;
    }

    @Override
    protected BindingHolder createItemViewHolder(View view) {
        return new BindingHolder(view);
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, final int position) {
        // The binding is captured for each row, so both click listeners act on this row's card
        // even if its position later shifts.
        final CardBinding binding = items.get(position);

        String pan = binding.getPan();
        holder.maskedPanView.setText(pan);

        holder.cardTypeView.setImageResource(R.drawable.ic_card);
        holder.itemView.setOnClickListener(view -> onItemClicked(binding, view));
        holder.removeBtn.setOnClickListener(view -> onRemoveClicked(binding, view));
        // Odd positions get the fixed opaque colour and even positions stay transparent, so rows 0
        // and 2 are clear while rows 1 and 3 are shaded.
        holder.itemView.setBackgroundColor(position % 2 != 0 ? 0xfff5f5f5 : Color.TRANSPARENT);
    }

    /**
     * After the removal, the range from the removed position onward is rebound so that shading
     * matches each row's new index. For example, removing position 1 of 4 items leaves 3 and
     * notifies a range that starts at 1.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    private void notifyRemove(CardBinding binding) {
        if (removeListener != null) {
            removeListener.onBindingRemove(binding);
        }
    }

    private void notifySelect(CardBinding binding) {
        if (selectListener != null) {
            selectListener.onBindingSelected(binding);
        }
    }

    /**
     * Notifies about user's selection of some card.
     */
    interface AcquiringBindingSelectListener {
        void onBindingSelected(CardBinding binding);
    }

    /**
     * Notifies about removal of a card.
     */
    interface AcquiringBindingRemoveListener {

        void onBindingRemove(CardBinding binding);
    }

    /**
     * Holds the views of one row; the fields are package-visible so the view binding class can
     * assign and clear them.
     */
    class BindingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardType)
        ImageView cardTypeView;

        @BindView(R.id.maskedPan)
        TextView maskedPanView;

        @BindView(R.id.btn_remove)
        ImageView removeBtn;

        BindingHolder(View itemView) {
            super(itemView);

            // Fields are bound in the constructor, so they are set before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
