/*
 * Feeds a list or autocomplete view with items shown by name. setItems fills both the full list
 * and the shown list, and the filter narrows the shown list to names containing the typed text,
 * ignoring case. Count, item and view lookups read only the shown list, so positions refer to the
 * current filter result.
 */
package ru.tallario.plus.client.ui.client.editaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.taxi42.client.R;

public class IdentityItemAdapter extends BaseAdapter implements Filterable {
    /**
     * Full set from the last setItems call; filtering reads it but only setItems changes it.
     */
    private final List<IdentityItem> items = new ArrayList<>();
    private final int layoutRes;
    private final LayoutInflater inflater;
    /**
     * Subset on screen: reset to every item by setItems and replaced by each filter result.
     */
    private final List<IdentityItem> filteredItems = new ArrayList<>();
    private Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<IdentityItem> result;
            // Example: "Ma" becomes "ma" and keeps "Main gate" and "Dormant" but drops "Park"; a
            // null constraint gives an empty list, not every item.
            if (constraint != null) {
                String test = constraint.toString().toLowerCase();
                final int size = items.size();
                result = new ArrayList(size);

                for (int i = 0; i < size; i++) {
                    IdentityItem item = items.get(i);
                    if (item.getName().toLowerCase().contains(test)) {
                        result.add(item);
                    }
                }
            } else {
                result = new ArrayList<>();
            }

            FilterResults result1 = new FilterResults();
            result1.values = result;
            result1.count = result.size();
            return result1;
        }

        @Override
        public String convertResultToString(Object resultValue) {
            // Text put into the input field when a suggestion is picked.
            return ((IdentityItem)resultValue).getName();
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread: swaps the shown list, clearing it when values is null, then
            // notifies so the view redraws.
            if (results.values == null) {
                filteredItems.clear();
            } else {
                List<IdentityItem> list = (List<IdentityItem>)results.values;
                filteredItems.clear();
                filteredItems.addAll(list);
            }
            notifyDataSetChanged();
        }
    };

    public IdentityItemAdapter(Context context, boolean dropdownStyle) {
        // The dropdown flag also picks the row layout used by getView; getDropDownView always uses
        // the dropdown layout.
        layoutRes = dropdownStyle ? R.layout.identity_item_dropdown : R.layout.identity_item;
        inflater = LayoutInflater.from(context);
    }

    public View inflateItemView(int res, View view) {
        // Reuses a recycled row when one is given; otherwise inflates without attaching to a
        // parent.
        if (view == null) {
            view = inflater.inflate(res, null, false);
        }
        return view;
    }

    public void setItems(List<? extends IdentityItem> newItems) {
        items.clear();
        items.addAll(newItems);
        filteredItems.clear();
        filteredItems.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int i) {
        return filteredItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions in the shown list, so they shift whenever the filter changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view1 = inflateItemView(layoutRes, view);
        TextView textView = view1.findViewById(R.id.identity_name);
        textView.setText(((IdentityItem) getItem(i)).getName());
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = inflateItemView(R.layout.identity_item_dropdown, convertView);
        TextView textView = view.findViewById(R.id.identity_name);
        textView.setText(((IdentityItem) getItem(position)).getName());
        return textView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
