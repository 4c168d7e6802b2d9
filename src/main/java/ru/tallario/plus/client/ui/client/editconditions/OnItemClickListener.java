package ru.tallario.plus.client.ui.client.editconditions;

public interface OnItemClickListener<T> {
    /**
     * The item arrives as Object, so implementers cast it themselves.
     */
    void onItemClick(Object item);
}
