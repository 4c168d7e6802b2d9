/*
 * Base type for the map layout binding. It exposes the map container frame and declares the setter
 * for the OrderMapVm that subclasses bind.
 */
package ru.tallario.plus.client.databinding;

/**
 * Базовый класс binding-классов для макетов view_order_map.xml.
 */
public abstract class ViewOrderMapBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Frame found by its id, not by a tag, and handed in by the subclass constructor.
     */
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout mapContainer;
    // variables
    @androidx.annotation.Nullable
    protected ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm mOrderMapVm;

    protected ViewOrderMapBinding(@androidx.annotation.Nullable java.lang.Object _bindingComponent, @androidx.annotation.NonNull android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout mapContainer) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.mapContainer = mapContainer;
    }

    public abstract void setOrderMapVm(@androidx.annotation.Nullable ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm OrderMapVm);

}
