/*
 * Binds a card-entry layout to a NewCardVm: four text fields, an icon, a save button and a stub.
 * The constructor maps the nine layout views, wires the click callbacks and calls invalidateAll,
 * so the first executeBindings pass runs with bit 0x80 set. setVm registers the vm as observed
 * local field 0. Its property notifications arrive through onFieldChange, which sets one dirty bit
 * per property id. executeBindings then takes a snapshot of those bits and updates only the views
 * whose masks match it. An inflated stub's binding is rebound in the same pass.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.taxi42.client.R;

import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.ui.client.acquiring.CardFocusAdapter;
import ru.tallario.plus.client.ui.client.acquiring.NewCardVm;

public class FragmentNewCardBindingImpl extends FragmentNewCardBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by id and stored at these indexes: the
        // toolbar id at 7, which the constructor wraps as a ViewStub, and cvv_container at 8;
        // sIncludes is null because no binding layouts are included.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.cvv_container, 8);
    }
    // views
    private final LinearLayout cardLayout;
    private final ImageView iconView;
    private final Button saveButton;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public FragmentNewCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns a 9-slot array, indexes 0 to 8, which the
        // private constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNewCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the vm registered by setVm.
        super(bindingComponent, root, 1
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (EditText) bindings[3]
            , (LinearLayout) bindings[8]
            , new ViewStubProxy((ViewStub) bindings[7])
            );
        // The layout tags were needed only for mapBindings to locate each view, so they are
        // cleared once the view has been captured.
        this.numberEdit.setTag(null);
        this.expiryEdit.setTag(null);
        this.cvcEdit.setTag(null);
        this.holderEdit.setTag(null);
        this.cardLayout = (LinearLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag(null);
        this.saveButton = (Button) bindings[6];
        this.saveButton.setTag(null);
        // Ties the stub's own binding, once inflated, to this binding, so executeBindings can
        // rebind it.
        stubProxy.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs last so that every view and callback field is assigned before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending property bits; 0x80 alone matches every
                // mask in executeBindings, so the next pass updates all views and reinstalls the
                // watchers and listeners.
                mDirtyFlags = 0x80L;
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

    // 68 is the field id of the vm variable
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused with false, so the caller can tell that the variable
        // does not belong to this layout.
        if (68 == variableId) {
            setVm((NewCardVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(NewCardVm Vm) {
        // Registers the vm as observed local field 0, replacing any earlier registration, so its
        // property changes reach onFieldChange; bit 0x1 is in every mask except the one-time 0x80
        // block, so a new vm rebinds all vm-driven views.
        updateRegistration(0, Vm);
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the vm from setVm; any other id is not observed here and
                // reports no change.
                return onVmChanged(null, fieldId);
        }
        return false;
    }
    private boolean onVmChanged(NewCardVm Vm, int fieldId) {
        // Each property id maps to its own bit: 0, the library's id for a change to all
        // properties, sets 0x1, and 23, 48, 38, 70, 11 and 60 set 0x2 through 0x40 in that order;
        // true schedules a rebind, and unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClick(int sourceId, View view) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is 0x80 plus 0x1 plus one property bit; for example, a change to property 11
        // sets 0x20, which meets only 0xa1, so only numberEdit is updated.
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.numberEdit, null);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The text watchers and click listeners do not depend on the vm, so they are installed
            // only on a full invalidation.
            TextViewBindingAdapter.setTextWatcher(this.numberEdit, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.expiryEdit, null, null, null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.cvcEdit, null, null, null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.holderEdit, null, null, null, fourthTextListener);
            this.iconView.setOnClickListener(mCallback1);
            this.saveButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.expiryEdit, null);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.cvcEdit, null);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.holderEdit, null);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            CardFocusAdapter.focusField(this.cardLayout, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.saveButton.setEnabled(false);
        }
        // The stub has a binding only after it is inflated; until then there is nothing to rebind.
        if (stubProxy.getBinding() != null) {
            executeBindingsOn(stubProxy.getBinding());
        }
    }
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            TextViewBindingAdapter.getTextString(numberEdit);
        }
    };
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            TextViewBindingAdapter.getTextString(expiryEdit);
        }
    };
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            TextViewBindingAdapter.getTextString(cvcEdit);
        }
    };
    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            TextViewBindingAdapter.getTextString(holderEdit);
        }
    };
    // dirty flag; bit 0x80 is set by invalidateAll() for the one-time bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
