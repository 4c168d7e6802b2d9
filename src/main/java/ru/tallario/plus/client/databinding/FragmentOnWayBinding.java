/*
 * Declares the vm slot that FragmentOnWayBindingImpl fills in setVm and reads in its bindings and
 * rating callback.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.tallario.plus.client.ui.client.orderstate.onway.OnWayVm;

public abstract class FragmentOnWayBinding extends ViewDataBinding {
    protected OnWayVm mVm;

    protected FragmentOnWayBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
