/*
 * Callback for plain clicks and long clicks on an item of type T.
 */
package ru.tallario.plus.client.ui.client.suggestions;

public interface OnItemListener<T> {
    void onItemClicked(T item);
    void onItemLongClicked(T item);
}
