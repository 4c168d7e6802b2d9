/*
 * Empty marker type that bounds the view BasePresenter holds.
 */
package ru.tallario.plus.client.ui.base;

public interface MvpView {
}
