/*
 * Base type for the detail-item binding. It holds the DetailItemVm variable that subclasses read
 * when they bind the item's views.
 */
package ru.tallario.plus.client.databinding;

/**
 * Базовый класс binding-классов для элемента детализации.
 */
public abstract class ViewDetailItemBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @androidx.annotation.Nullable
    protected ru.tallario.plus.client.ui.client.orderstate.reachpoint.DetailItemVm mDetailVm;

    protected ViewDetailItemBinding(@androidx.annotation.Nullable java.lang.Object _bindingComponent, @androidx.annotation.NonNull android.view.View _root, int _localFieldCount

        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
    }

}
