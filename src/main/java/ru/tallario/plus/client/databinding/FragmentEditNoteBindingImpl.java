/*
 * Binds an EditNoteVm to the note-editing layout. The note text goes into an EditText, and a clear
 * icon is shown only when the note is non-empty. Typed text is written back through setNote, and
 * the two clicks route to clearNote and saveNote through onViewClick. Dirty bits say what to
 * refresh: 0x1 for the whole view model, 0x2 for the note field and 0x4 for a full rebind.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import org.taxi42.client.R;

import ru.tallario.plus.client.ui.client.editnote.EditNoteVm;

public class FragmentEditNoteBindingImpl extends FragmentEditNoteBinding implements ru.tallario.plus.client.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is the only id-only view. Slot 4 is wrapped as the stub proxy exposed as
        // viewStub.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.EditText mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.Button mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener noteTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            ru.tallario.plus.client.ui.client.editnote.EditNoteVm vmSetNote = vm;
            if (vmSetNote != null) {
                vmSetNote.setNote(callbackArg_0);
            }
        }
    };

    public FragmentEditNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 to 3 are the bound views, and 4 is the toolbar stub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEditNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.viewStub.setContainingBinding(this);
        setRootTag(root);
        // Source id 1 comes from the ImageView and leads to clearNote. Source id 2 comes from the
        // Button and leads to saveNote.
        mCallback9 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 1);
        mCallback10 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the full-rebind bit. The view refresh checks mask 0x7, and listener
            // attachment checks 0x4 alone.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 68 is accepted. Other ids return false and leave the binding unchanged.
        if (68 == variableId) {
            setVm((ru.tallario.plus.client.ui.client.editnote.EditNoteVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(EditNoteVm Vm) {
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case (0) :
                return onVmFieldChange((ru.tallario.plus.client.ui.client.editnote.EditNoteVm) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1, field id 40 sets bit 0x2, and any other field id is ignored.
     * Because both bits fall within mask 0x7, either one re-reads the note and recomputes the
     * icon's visibility.
     */
    private boolean onVmFieldChange(EditNoteVm Vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 40: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmNoteLengthIsPositive = false;
        int vmNoteLengthIsPositiveViewVISIBLEViewGONE = 0;
        java.lang.String vmNote = null;
        int vmNoteLength = 0;
        ru.tallario.plus.client.ui.client.editnote.EditNoteVm vm = this.vm;

        // A null view model or a null note both leave the length at 0, which hides the icon. For
        // example, "ab" has length 2, so the icon becomes VISIBLE, while "" results in GONE.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (vm != null) {
                        // read vm.note
                        vmNote = vm.getNote();
                    }


                    if (vmNote != null) {
                        // read vm.note.length()
                        vmNoteLength = vmNote.length();
                    }


                    // read (vm.note.length()) > (0)
                    vmNoteLengthIsPositive = (vmNoteLength) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmNoteLengthIsPositive) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read (vm.note.length()) > (0) ? View.VISIBLE : View.GONE
                    vmNoteLengthIsPositiveViewVISIBLEViewGONE = ((vmNoteLengthIsPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Note text and icon visibility are always written together, so the icon cannot show
            // for an empty field after a rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmNote);
            this.mboundView2.setVisibility(vmNoteLengthIsPositiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The text watcher and click listeners are attached only on a full rebind, which
            // avoids re-adding them on every note change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, noteTextListener);
            this.mboundView2.setOnClickListener(mCallback9);
            this.mboundView3.setOnClickListener(mCallback10);
        }
        // The stubbed layout's bindings are refreshed only once it has been inflated and has a
        // binding of its own.
        if (this.viewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.viewStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Shared click handler. A click that arrives while no view model is bound does nothing.
        switch(sourceId) {
            case 1: {
                ru.tallario.plus.client.ui.client.editnote.EditNoteVm vm = this.vm;
                if (vm != null) {
                    vm.clearNote();
                }
                break;
            }
            case 2: {
                ru.tallario.plus.client.ui.client.editnote.EditNoteVm vm = this.vm;
                if (vm != null) {
                    vm.saveNote();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
