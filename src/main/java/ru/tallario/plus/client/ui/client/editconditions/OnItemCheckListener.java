package ru.tallario.plus.client.ui.client.editconditions;

public interface OnItemCheckListener<T> {
    /**
     * isChecked carries the check state.
     */
    void onItemChecked(T item, boolean isChecked);
}
