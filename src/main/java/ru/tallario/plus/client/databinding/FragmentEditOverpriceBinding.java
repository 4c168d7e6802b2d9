/*
 * Declares the stub reference and protected view model field for the over-price editing screen
 * binding. A concrete subclass supplies the views and sets the EditOverpriceVm.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import ru.tallario.plus.client.ui.client.editbait.EditOverpriceVm;

public abstract class FragmentEditOverpriceBinding extends ViewDataBinding {
    public final ViewStubProxy viewStub;

    protected EditOverpriceVm vm;

    protected FragmentEditOverpriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewStubProxy viewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewStub = viewStub;
    }

}
