/*
 * Base RecyclerView adapter that keeps its rows in a list and inflates the same row layout for
 * every view type. Subclasses give the layout id and turn the inflated view into a holder, and
 * replaceItems swaps in a new list and redraws every row.
 */
package ru.tallario.plus.client.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterBase<T, H extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<H> {
    /**
     * Can be null when the constructor was given null; getItemCount() then reports 0 instead of
     * failing.
     */
    protected List<T> items;

    public AdapterBase(List<T> items) {
        this.items = items;
    }

    /**
     * Copies into a new list, so later changes to the caller's list are not seen; null becomes an
     * empty list, and notifyDataSetChanged() runs either way.
     */
    public void replaceItems(List<T> newItems) {
        if (newItems != null) {
            items = new ArrayList(newItems.size());

            for (int i = 0; i < newItems.size(); i++)
                items.add(newItems.get(i));
        } else {
            items = new ArrayList(0);
        }
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView attaches it itself; viewType plays no part.
        return (H) createItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false));
    }

    protected abstract int getItemLayoutId();

    protected abstract RecyclerView.ViewHolder createItemViewHolder(View view);
}
