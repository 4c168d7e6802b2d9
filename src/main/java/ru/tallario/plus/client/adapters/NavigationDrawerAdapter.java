/*
 * Binds navigation items into drawer rows, shows each item's text and tracks one selected row by
 * both its adapter position and its view. A click unmarks the previously selected view, records
 * the clicked row's position and view, marks it selected and passes the position and item to the
 * optional callbacks. Binding puts the mark back when the row at selectedPosition is drawn.
 * selectPosition moves the mark from code by rebinding that one row.
 */
package ru.tallario.plus.client.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.taxi42.client.R;

import ru.syrelio.ui.drawer.INavigationDrawerCallbacks;
import ru.tallario.plus.client.models.NavigationItem;
import ru.tallario.plus.client.ui.common.AdapterBase;

public class NavigationDrawerAdapter
        extends AdapterBase<NavigationItem, NavigationDrawerAdapter.ViewHolder> {

    @Nullable
    private INavigationDrawerCallbacks callbacks;
    @Nullable
    private View selectedView;
    /**
     * Starts at 0, so the first row is drawn selected on its first bind unless selectPosition runs
     * before that.
     */
    private int selectedPosition;

    public NavigationDrawerAdapter(@NonNull List items, @Nullable INavigationDrawerCallbacks callbacks) {
        super(items);
        this.callbacks = callbacks;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_drawer_row;
    }

    @Override
    protected ViewHolder createItemViewHolder(View itemView) {
        final ViewHolder holder = new ViewHolder(itemView);
        holder.itemView
                .setClickable(true);
        holder.itemView
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The old view is unmarked first so two rows are not shown selected at
                        // once after a click.
                        if (null != selectedView) {
                            selectedView.setSelected(false);
                        }
                        // Read at click time, not when the holder is created, because a holder is
                        // reused for different positions.
                        selectedPosition = holder.getBindingAdapterPosition();
                        v.setSelected(true);
                        selectedView = v;

                        // With no callbacks the click still moves the selection mark.
                        if (null != callbacks) {
                            callbacks.onItemSelected(selectedPosition,
                                    items.get(selectedPosition));
                        }
                    }
                });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NavigationItem item = items.get(position);
        holder.titleView.setText(item.getText());
        // Only the row matching selectedPosition takes the mark. For example, after
        // selectPosition(3) the rebind of row 3 unmarks the old view and marks this one.
        if (selectedPosition == position) {
            if (null != selectedView) {
                selectedView.setSelected(false);
            }

            selectedPosition = position;
            selectedView = holder.itemView;
            selectedView.setSelected(true);
        }
    }

    /**
     * Rebinds only the new position; the old row's view is unmarked inside onBindViewHolder
     * through selectedView, and callbacks are not notified.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        notifyItemChanged(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_name);
        }
    }
}
