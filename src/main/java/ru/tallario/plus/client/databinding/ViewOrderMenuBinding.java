/*
 * Base type for the order-menu binding. It exposes the two text views that take taps and declares
 * the setter for the OrderMenuVm that subclasses bind.
 */
package ru.tallario.plus.client.databinding;

/**
 * Базовый класс binding-классов для макетов view_order_menu.xml.
 */
public abstract class ViewOrderMenuBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Text view from slot 1. A tap calls onEditClick.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView firstText;
    /**
     * Text view from slot 3. A tap calls onDetailsClick.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView secondText;
    // variables
    @androidx.annotation.Nullable
    protected ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm mOrderMenuVm;

    protected ViewOrderMenuBinding(@androidx.annotation.Nullable java.lang.Object _bindingComponent, @androidx.annotation.NonNull android.view.View _root, int _localFieldCount
        , android.widget.TextView firstText, android.widget.TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setOrderMenuVm(@androidx.annotation.Nullable ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm OrderMenuVm);

}
