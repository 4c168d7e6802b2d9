/*
 * Keeps the confirm-registration screen's countdown text in step with a ValidateCodeVm. setVm
 * registers the view model and marks the binding dirty. Change notifications from the view model
 * set further dirty bits through onFieldChange. executeBindings then takes all pending bits at
 * once, reads getRemaining, and formats it into the text view. It also re-runs the binding of the
 * inflated content stub, if one exists. Every dirty-flag change happens under the instance lock,
 * so notifications and the rebind can run on different threads.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import org.taxi42.client.R;

import ru.tallario.plus.client.ui.client.registration.ValidateCodeVm;

public class FragmentConfirmRegisterBindingImpl extends FragmentConfirmRegisterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that only need a reference and have
     * no bound expression. Slots 0 and 1 are not in this map; they are the bound root and text
     * view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.confirm_auth_header, 3);
        sViewsWithIds.put(R.id.code, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.voice_message_container, 6);
        sViewsWithIds.put(R.id.alt_text, 7);
        sViewsWithIds.put(R.id.voice_message_btn, 8);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public FragmentConfirmRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 9 slots: 0 and 1 for the bound views, plus the seven id-only views 2 to 8
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields; the view model is the only one and uses
        // registration slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[2])
            , (android.widget.Button) bindings[8]
            , (android.widget.ViewSwitcher) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Lets the stub proxy attach the layout it inflates later to this binding, so
        // executeBindings can reach it through getBinding.
        this.confirmContentStub.setContainingBinding(this);
        setRootTag(root);
        // Forces a first full bind, so the countdown text is set even before any view model is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the full-rebind bit. Every update check below tests the mask 0x7, which
            // includes it.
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
        // Only variable id 67 is accepted. For any other id the method returns false and changes
        // nothing.
        if (67 == variableId) {
            setVm((ValidateCodeVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(ValidateCodeVm Vm) {
        // Replaces any earlier view model in registration slot 0, so change events from the new
        // one reach onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mViewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case (0) :
                return onVmFieldChange((ValidateCodeVm) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole view model as changed (bit 0x1), and field id 31 sets bit 0x2.
     * Both fall inside mask 0x7, so either one re-reads and re-formats the countdown. Any other
     * field id is ignored, and false is returned.
     */
    private boolean onVmFieldChange(ValidateCodeVm Vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 31: {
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
            // The flags are copied and cleared in one locked step, so a change arriving during the
            // rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxSecondsLeft = null;
        long androidXDatabindingViewDataBindingSafeUnboxSecondsLeft1 = 0;
        ru.tallario.plus.client.ui.client.registration.ValidateCodeVm vm = this.mViewModel;

        // Any of bits 0x1, 0x2 or 0x4 causes the text to be recomputed. There is no finer split,
        // because only one expression is bound.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (vm != null) {
                        // read vm.secondsLeft
                        androidXDatabindingViewDataBindingSafeUnboxSecondsLeft1 = vm.getRemaining();
                    }


                    // With a null view model the count stays 0 and is still formatted. For
                    // example, a remaining count of 30 is passed as the single argument to the
                    // msg_after_num_seconds string.
                    androidXDatabindingViewDataBindingSafeUnboxSecondsLeft = java.lang.String.format(mboundView1.getResources().getString(R.string.msg_after_num_seconds), androidXDatabindingViewDataBindingSafeUnboxSecondsLeft1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidXDatabindingViewDataBindingSafeUnboxSecondsLeft);
        }
        // A stub that has not been inflated has no binding, so it is skipped. Once inflated, its
        // bindings are refreshed on every pass of this one.
        if (this.confirmContentStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.confirmContentStub.getBinding());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
