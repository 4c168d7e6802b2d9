/*
 * Declares the public stub reference and the protected view model field for the note-editing
 * screen binding. A concrete subclass supplies the views and fills vm through its setter.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import ru.tallario.plus.client.ui.client.editnote.EditNoteVm;

public abstract class FragmentEditNoteBinding extends ViewDataBinding {
    public final ViewStubProxy viewStub;

    /**
     * The bound EditNoteVm. It is written by the subclass's setVm and read on every rebind and
     * click.
     */
    protected EditNoteVm vm;

    protected FragmentEditNoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewStubProxy viewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewStub = viewStub;
    }

}
