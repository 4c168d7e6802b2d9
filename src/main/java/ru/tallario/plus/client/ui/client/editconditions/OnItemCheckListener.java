package ru.tallario.plus.client.ui.client.editconditions;

public interface OnItemCheckListener<T> {
    /**
     * The item arrives as Object, so implementers cast it themselves; isChecked carries the check
     * state.
     */
    void onItemChecked(Object item, boolean isChecked);
}
