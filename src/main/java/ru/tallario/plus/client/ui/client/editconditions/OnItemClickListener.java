/*
 * Callback for a tap on a single item of type T.
 */
package ru.tallario.plus.client.ui.client.editconditions;

public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
