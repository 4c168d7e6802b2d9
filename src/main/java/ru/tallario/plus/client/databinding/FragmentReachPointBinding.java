/*
 * Exposes the layout's RecyclerView as a public field and keeps the vm slot that
 * FragmentReachPointBindingImpl fills in setVm and reads in its bindings and callbacks.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.tallario.plus.client.ui.client.orderstate.reachpoint.ReachPointVm;

public abstract class FragmentReachPointBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected ReachPointVm mVm;

    protected FragmentReachPointBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
