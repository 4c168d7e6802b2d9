/*
 * Binds the conditions screen to an OptionListVm: the model's state selects the flipper child, its
 * option adapter feeds the list, and one button forwards clicks to onOkClick. Property changes set
 * dirty bits in onChangeOptionListVm, and executeBindings applies only the setters whose masks
 * overlap them. Bit 0x1 (model replaced) and bit 0x8 (full rebind) reach both value setters.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import org.taxi42.client.R;

import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.ui.client.editconditions.CheckOptionAdapter;
import ru.tallario.plus.client.ui.client.editconditions.OptionListVm;
import ru.tallario.plus.client.ui.client.orderdetails.BindingHelper;
import ru.tallario.plus.client.ui.dialogs.FlipperAdapter;

public class FragmentMyConditionsBindingImpl extends FragmentMyConditionsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar stub is located by id, in slot 4, so mapBindings is asked for five
        // slots, and that slot becomes the base class's stubProxy.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final RecyclerView optionsList;
    @NonNull
    private final ViewFlipper optionsFlipper;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentMyConditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyConditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        // Clearing the tags removes the markers mapBindings used to find these views; slot 1 is
        // the flipper and slot 2 the option list.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.optionsFlipper = (ViewFlipper) bindings[1];
        this.optionsFlipper.setTag(null);
        this.optionsList = (RecyclerView) bindings[2];
        this.optionsList.setTag(null);
        this.stubProxy.setContainingBinding(this);

        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit: it is present in both value masks and is the
                // only bit that guards the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, not those of the inflated stub's binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 68 is the id of the view model variable
        if (68 == variableId) {
            setOptionListVm((OptionListVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOptionListVm(@Nullable OptionListVm optionListVm) {
        // Observes the model in local slot 0; the bit 0x1 set below refreshes both the flipper and
        // the list, since masks 0xb and 0xd both contain it.
        updateRegistration(0, optionListVm);
        this.mOptionListVm = optionListVm;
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
                return onChangeOptionListVm((OptionListVm) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed property as dirty
    private boolean onChangeOptionListVm(OptionListVm optionListVm, int fieldId) {
        // Field 0 (whole model) sets 0x1, field 44 sets 0x2 for the state, and field 3 sets 0x4
        // for the adapter; other ids return false. For example, field 44 gives 0x2, which 0xb
        // matches and 0xd does not, so only the flipper moves.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps the bit of a change that arrives
            // mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionListVm optionListVm = mOptionListVm;
        int optionListVmState = 0;
        CheckOptionAdapter optionListVmOptionAdapter = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    // The flipper's state comes from getOperation; with a null model it stays 0,
                    // and 0 is passed to showChild.
                    if (optionListVm != null) {
                        // read optionListVm.state
                        optionListVmState = optionListVm.getOperation();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (optionListVm != null) {
                        // read optionListVm.optionAdapter
                        optionListVmOptionAdapter = optionListVm.getOptionAdapter();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            FlipperAdapter.showChild(optionsFlipper, optionListVmState);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model passes a null adapter to the option list.
            BindingHelper.bindAdapter(optionsList, optionListVmOptionAdapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
        }
        // The stub's binding is run only after the stub has been inflated and has one.
        if (stubProxy.getBinding() != null) {
            executeBindingsOn(stubProxy.getBinding());
        }
    }

    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // sourceId is ignored because there is only one callback; a click with no model set does
        // nothing.
        OptionListVm optionListVm = mOptionListVm;
        if (optionListVm != null) {
            optionListVm.onOkClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
