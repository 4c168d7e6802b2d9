/*
 * Abstract base for the time-editing binding. It holds the EditTimeVm that subclasses bind and
 * exposes the layout's ViewStub through a ViewStubProxy, passing the local field count up to
 * ViewDataBinding.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import ru.tallario.plus.client.ui.client.edittime.EditTimeVm;

public abstract class FragmentEditTimeBinding extends ViewDataBinding {

    protected EditTimeVm vm;
    protected FragmentEditTimeBinding(Object dataBindingComponent, View root, int localFieldCount

        , ViewStubProxy viewStub
    ) {
        super(dataBindingComponent, root, localFieldCount);

        this.viewStub = viewStub;
    }

    public final ViewStubProxy viewStub;

}
