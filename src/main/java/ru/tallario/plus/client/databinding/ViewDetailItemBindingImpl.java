/*
 * Binds a detail row to a DetailItemVm. setDetailVm and the model's change events set dirty bits,
 * and executeBindings writes the name and price text for the bits that are set. A single local
 * field tracks the model, and field changes set narrower bits than a whole-model change.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

public class ViewDetailItemBindingImpl extends ViewDetailItemBinding  {

 
    /**
     * No includes and no views found by id alone. Every view comes from its tag.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
 
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows detailVm.name.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows detailVm.priceText.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView2;

    public ViewDetailItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: the root layout and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the DetailItemVm.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the initial all-ones value with only the all-bindings bit 0x8. Both text masks
     * include it, so the first pass writes both views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Only variable id 68 is accepted. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setDetailVm((ru.tallario.plus.client.ui.client.orderstate.reachpoint.DetailItemVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-registers under local id 0, stores the model, sets bit 0x1, and requests a rebind that
     * refreshes both texts.
     */
    public void setDetailVm(@androidx.annotation.Nullable ru.tallario.plus.client.ui.client.orderstate.reachpoint.DetailItemVm DetailVm) {
        updateRegistration(0, DetailVm);
        this.mDetailVm = DetailVm;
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
                return onChangeDetailVm((ru.tallario.plus.client.ui.client.orderstate.reachpoint.DetailItemVm) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole model (0x1), field 39 marks the name (0x2) and field 65 marks the
     * price (0x4). Any other field returns false.
     */
    private boolean onChangeDetailVm(ru.tallario.plus.client.ui.client.orderstate.reachpoint.DetailItemVm DetailVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 65) {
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
        // Takes and clears the flags under the lock, so changes made during this pass lead to a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.tallario.plus.client.ui.client.orderstate.reachpoint.DetailItemVm detailVm = mDetailVm;
        java.lang.String detailVmName = null;
        java.lang.String detailVmPriceText = null;

        // Mask 0xf covers the model, both fields and all bindings.
        if ((dirtyFlags & 0xfL) != 0) {


                // read detailVm.priceText
                detailVmPriceText = (((dirtyFlags & 0xdL) != 0 && detailVm != null) ? detailVm.getPriceText() : null);
                // read detailVm.name
                if ((dirtyFlags & 0xbL) != 0 && detailVm != null) {
                    detailVmName = detailVm.getName();
                }
        }
        // A null model writes null text, which clears the view.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, detailVmName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, detailVmPriceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailVm
        flag 1 (0x2L): detailVm.name
        flag 2 (0x4L): detailVm.priceText
        flag 3 (0x8L): all bindings
    flag mapping end*/
}
