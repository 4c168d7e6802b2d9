/*
 * Callback that receives a new rating as one byte.
 */
package ru.tallario.plus.client.ui.client.orderstate.reachpoint;

public interface OnRatingChangeListener {
    void onRatingChanged(byte rating);
}
