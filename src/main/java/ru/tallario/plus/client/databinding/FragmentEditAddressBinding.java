/*
 * Declares the public view references and the protected view model field of the edit-address
 * screen binding. A concrete subclass supplies the actual views from the inflated layout and fills
 * vm through its setter. Callers see addressEdit, confirmButton and errorStub directly.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import ru.tallario.plus.client.ui.client.editaddress.EditAddressVm;

public abstract class FragmentEditAddressBinding extends ViewDataBinding {
    public final ru.tallario.plus.client.ui.common.widget.ClearableEditText addressEdit;
    public final Button confirmButton;
    public final ViewStubProxy errorStub;

    /**
     * Holds the bound EditAddressVm. It is set by the subclass's setVm and read during every
     * rebind and click dispatch.
     */
    protected EditAddressVm vm;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass registers for
     * change events.
     */
    protected FragmentEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ru.tallario.plus.client.ui.common.widget.ClearableEditText addressEdit
        , Button confirmButton
        , ViewStubProxy errorStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressEdit = addressEdit;
        this.confirmButton = confirmButton;
        this.errorStub = errorStub;
    }

}
