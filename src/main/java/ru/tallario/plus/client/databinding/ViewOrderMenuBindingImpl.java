/*
 * Binds the order menu to an OrderMenuVm. The root layout is shown only while menuExpanded is
 * true. Three text views pass taps to onEditClick, onCancelClick and onDetailsClick on the model
 * held at tap time. Setters and field changes set dirty bits, and executeBindings reads
 * menuExpanded only when one of them is set.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

public class ViewOrderMenuBindingImpl extends ViewOrderMenuBinding implements ru.tallario.plus.client.generated.callback.OnClickListener.Listener {

 
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
 
    // views
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 2, attached to mboundView1, calls onCancelClick. The id 3 callback goes to
     * secondText, and id 1 goes to firstText.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback2;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Text view from slot 2. A tap calls onCancelClick.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Root layout from slot 0. Its visibility follows menuExpanded, so the whole menu hides when
     * the menu is collapsed.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView2;

    public ViewOrderMenuBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: the root, firstText, mboundView1 and secondText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewOrderMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the menu model. Slots 1 and 3 become firstText and
        // secondText.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 2);
        mCallback3 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 3);
        // All three callbacks exist before invalidateAll, so the first pass can attach them.
        mCallback1 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only the all-bindings bit 0x4. It is part of mask 0x7, so the first pass writes both
     * the listeners and the visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 68 is accepted. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setOrderMenuVm((ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-registers the model under local id 0, stores it, sets bit 0x1 and requests a rebind.
     */
    @Override
    public void setOrderMenuVm(@androidx.annotation.Nullable ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm OrderMenuVm) {
        updateRegistration(0, OrderMenuVm);
        this.mOrderMenuVm = OrderMenuVm;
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
                return onChangeOrderMenuVm((ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole model (0x1) and field 43 marks menuExpanded (0x2). Other fields
     * return false.
     */
    private boolean onChangeOrderMenuVm(ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm OrderMenuVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes made during this pass lead to
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm orderMenuVm = mOrderMenuVm;
        // read orderMenuVm.menuExpanded ? View.VISIBLE : View.GONE
        int orderMenuVmMenuExpandedViewVISIBLEViewGONE = 0;

        // Mask 0x7 covers the model, menuExpanded and all bindings.
        if ((dirtyFlags & 0x7L) != 0) {


                // read orderMenuVm.menuExpanded
                boolean orderMenuVmMenuExpanded = false;
                // read orderMenuVm != null
                boolean orderMenuVmJavaLangObjectNull = false;

                // read orderMenuVm != null
                orderMenuVmJavaLangObjectNull = (orderMenuVm) != (null);
            // A null model leaves menuExpanded false, so the menu is hidden.
            if (orderMenuVmJavaLangObjectNull) {




                // read orderMenuVm.menuExpanded
                orderMenuVmMenuExpanded = orderMenuVm.isMenuExpanded();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(orderMenuVmMenuExpanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Example: menuExpanded true gives View.VISIBLE, and false or a null model gives
                // View.GONE.
                orderMenuVmMenuExpandedViewVISIBLEViewGONE = ((orderMenuVmMenuExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full pass. They read the model at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstText.setOnClickListener(mCallback1);
            this.secondText.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView2.setVisibility(orderMenuVmMenuExpandedViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the model field once into a local and does nothing when that model is
        // null.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // orderMenuVm
                ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm orderMenuVm = mOrderMenuVm;
                // orderMenuVm != null
                boolean orderMenuVmJavaLangObjectNull = false;



                orderMenuVmJavaLangObjectNull = (orderMenuVm) != (null);
                if (orderMenuVmJavaLangObjectNull) {




                    orderMenuVm.onCancelClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // orderMenuVm
                ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm orderMenuVm = mOrderMenuVm;
                // orderMenuVm != null
                boolean orderMenuVmJavaLangObjectNull = false;



                orderMenuVmJavaLangObjectNull = (orderMenuVm) != (null);
                if (orderMenuVmJavaLangObjectNull) {




                    orderMenuVm.onDetailsClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // orderMenuVm
                ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm orderMenuVm = mOrderMenuVm;
                // orderMenuVm != null
                boolean orderMenuVmJavaLangObjectNull = false;



                orderMenuVmJavaLangObjectNull = (orderMenuVm) != (null);
                if (orderMenuVmJavaLangObjectNull) {




                    orderMenuVm.onEditClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderMenuVm
        flag 1 (0x2L): orderMenuVm.menuExpanded
        flag 2 (0x4L): all bindings
        flag 3 (0x8L): orderMenuVm.menuExpanded ? View.VISIBLE : View.GONE
        flag 4 (0x10L): orderMenuVm.menuExpanded ? View.VISIBLE : View.GONE
    flag mapping end*/
}
