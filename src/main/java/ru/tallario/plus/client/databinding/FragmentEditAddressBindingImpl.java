/*
 * Binds an EditAddressVm to the edit-address layout in both directions. Values flow out from the
 * view model: stage picks the flipper child, and title, place, note and viewTag fill views. Text
 * edits in two fields flow back through inverse listeners. Five click listeners route into one
 * onViewClick switch that calls view model actions. Each observable field of the view model has
 * its own dirty bit, so a single change refreshes only the views that depend on it, while bit 0x40
 * forces everything.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import org.taxi42.client.R;

import ru.tallario.plus.client.ui.client.editaddress.EditAddressVm;

public class FragmentEditAddressBindingImpl extends FragmentEditAddressBinding implements ru.tallario.plus.client.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is the only id-only view. It occupies slot 11, which the constructor wraps
        // as the error ViewStub.
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ViewFlipper mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.TextView mboundView3;
    private final ru.tallario.plus.client.ui.common.widget.ClearableEditText mboundView4;
    private final ru.tallario.plus.client.ui.common.widget.ClearableEditText mboundView5;
    private final android.widget.Button mboundView6;
    private final android.widget.LinearLayout mboundView7;
    private final ru.tallario.plus.client.ui.common.widget.ClearableEditText mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener fromTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            ru.tallario.plus.client.ui.client.editaddress.EditAddressVm vmSetNote = vm;
            if (vmSetNote != null) {
                vmSetNote.setNote(callbackArg_0);
            }
        }
    };
    /**
     * Two-way binding for addressEdit: every text change is pushed into setPlaceName on the
     * current view model, if there is one.
     */
    private androidx.databinding.InverseBindingListener toTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(addressEdit);
            ru.tallario.plus.client.ui.client.editaddress.EditAddressVm vmSetPlaceName = vm;
            if (vmSetPlaceName != null) {
                vmSetPlaceName.setPlaceName(callbackArg_0);
            }
        }
    };

    public FragmentEditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 to 10 come from bound views in the layout, and 11 is the toolbar stub
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEditAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 10 and 11 become the public addressEdit, confirmButton and errorStub fields of
        // the base class; the remaining bound views stay private here.
        super(bindingComponent, root, 1
            , (ru.tallario.plus.client.ui.common.widget.ClearableEditText) bindings[8]
            , (android.widget.Button) bindings[10]
            , new ViewStubProxy((ViewStub) bindings[11])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ViewFlipper) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ru.tallario.plus.client.ui.common.widget.ClearableEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ru.tallario.plus.client.ui.common.widget.ClearableEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (ru.tallario.plus.client.ui.common.widget.ClearableEditText) bindings[9];
        // Unlike the other bound views, the note field and addressEdit keep non-null tags, "1" and
        // "0", after mapping.
        this.mboundView9.setTag("1");
        this.addressEdit.setTag("0");
        this.confirmButton.setTag(null);
        this.errorStub.setContainingBinding(this);
        setRootTag(root);
        // Each listener carries the source id that onViewClick switches on. The field names do not
        // match the ids; for example, mCallback1 carries id 2 and mCallback2 carries id 1. Follow
        // the id, not the name.
        mCallback8 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 5);
        mCallback4 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 3);
        mCallback2 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 1);
        mCallback1 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 2);
        mCallback3 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 is the full-rebind bit. Every mask in executeBindings includes it, so one
            // invalidateAll refreshes every view and attaches all listeners.
            mDirtyFlags = 0x40L;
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
        // Only variable id 68 is accepted. Any other id returns false, so the caller can try
        // elsewhere.
        if (68 == variableId) {
            setVm((ru.tallario.plus.client.ui.client.editaddress.EditAddressVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(EditAddressVm Vm) {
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
                return onVmFieldChange((ru.tallario.plus.client.ui.client.editaddress.EditAddressVm) object, fieldId);
        }
        return false;
    }
    /**
     * Maps view model field ids to dirty bits: 0 gives 0x1 (all), 58 gives 0x2 (stage), 5 gives
     * 0x4 (title), 52 gives 0x8 (place), 40 gives 0x10 (note) and 24 gives 0x20 (viewTag). For
     * example, a change to field 52 sets 0x8. Of the masks in executeBindings, only 0x49 matches
     * it, so only place is re-read and written.
     */
    private boolean onVmFieldChange(EditAddressVm Vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 58: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 5: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 52: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 40: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // The pending bits are read and cleared atomically. Notifications that arrive while
            // bindings run set new bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer vmGetViewTag = null;
        int vmGetStage = 0;
        java.lang.String note = null;

        java.lang.String vmGetTitle2 = null;
        java.lang.String place = null;
        ru.tallario.plus.client.ui.client.editaddress.EditAddressVm vm = this.vm;

        // 0x7f is the union of all six bits plus 0x40. Each read inside is guarded by its own
        // mask: the shared bits 0x1 and 0x40 plus that expression's own bit.
        if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x49L) != 0) {
                        if (vm != null) {
                            // read vm.place
                            place = vm.getPlace();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                        if (vm != null) {
                            // read vm.note
                            note = vm.getNote();
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {
                        if (vm != null) {
                            // read vm.title2
                            vmGetTitle2 = vm.getTitle();
                        }
                }
                // With a null view model, stage stays 0, so the flipper is still sent to child
                // index 0.
                if ((dirtyFlags & 0x43L) != 0) {
                        if (vm != null) {
                            // read vm.stage
                            vmGetStage = vm.getStage();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                        if (vm != null) {
                            // read vm.viewTag
                            vmGetViewTag = vm.getViewTag();
                        }
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // FlipperAdapter.showChild receives the flipper and the stage number, so it is the
            // stage that selects which page of the flipper is displayed.
            ru.tallario.plus.client.ui.dialogs.FlipperAdapter.showChild(this.mboundView1, vmGetStage);
        }
        // Listeners and text watchers are attached only on a full rebind, so ordinary field
        // changes do not re-register them.
        if ((dirtyFlags & 0x40L) != 0) {
            // Clicks are routed as follows: container mboundView2 → id 1 openSuggestions,
            // mboundView4 → id 2 openPlaceEditor, mboundView5 → id 3 openNoteEditor, mboundView6 →
            // id 4 loadData, confirmButton → id 5 confirmEdit.
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback4);
            this.mboundView6.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, null, null, null, fromTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressEdit, null, null, null, toTextListener);
            this.confirmButton.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmGetTitle2);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // One place value fills both mboundView4 and addressEdit, and one note value fills
            // both mboundView5 and mboundView9. Each pair is refreshed together under the same
            // bit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, place);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressEdit, place);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, note);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, note);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The container in slot 7 and the Integer viewTag are passed to
            // BindingHelper.focusFieldByTag. A null view model passes a null tag.
            ru.tallario.plus.client.ui.client.editaddress.BindingHelper.focusFieldByTag(this.mboundView7, vmGetViewTag);
        }
        // The error layout's bindings are refreshed only after the stub has been inflated and has
        // its own binding.
        if (this.errorStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.errorStub.getBinding());
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ru.tallario.plus.client.ui.client.editaddress.EditAddressVm vm = this.vm;
                if (vm != null) {
                    vm.openSuggestions();
                }
                break;
            }
            case 2: {
                ru.tallario.plus.client.ui.client.editaddress.EditAddressVm vm = this.vm;
                if (vm != null) {
                    vm.openPlaceEditor();
                }
                break;
            }
            case 3: {
                ru.tallario.plus.client.ui.client.editaddress.EditAddressVm vm = this.vm;
                if (vm != null) {
                    vm.openNoteEditor();
                }
                break;
            }
            case 4: {
                ru.tallario.plus.client.ui.client.editaddress.EditAddressVm vm = this.vm;
                if (vm != null) {
                    vm.loadData();
                }
                break;
            }
            case 5: {
                ru.tallario.plus.client.ui.client.editaddress.EditAddressVm vm = this.vm;
                if (vm != null) {
                    vm.confirmEdit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
