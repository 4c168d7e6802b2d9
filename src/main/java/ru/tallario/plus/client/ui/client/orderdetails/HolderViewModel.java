/*
 * Contract for view models that take their model of type TModel through bind.
 */
package ru.tallario.plus.client.ui.client.orderdetails;

public interface HolderViewModel<TModel> {

    void bind(TModel model);

}
