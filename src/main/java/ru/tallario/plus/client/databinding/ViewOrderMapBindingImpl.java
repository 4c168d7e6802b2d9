/*
 * Binds the map layout to an OrderMapVm. The only bound behaviour is a button whose tap calls
 * disableBack on the model held at tap time. The map container is located by id and passed to the
 * base class.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import org.taxi42.client.R;

public class ViewOrderMapBindingImpl extends ViewOrderMapBinding implements ru.tallario.plus.client.generated.callback.OnClickListener.Listener {

 
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps R.id.map_container to slot 2 so mapBindings finds the frame by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_container, 2);
    }
 
    // views
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback13;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Button that calls orderMapVm.disableBack through the callback with source id 1.
     */
    @androidx.annotation.NonNull
    private final android.widget.Button mboundView1;

    public ViewOrderMapBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: the root layout, the button and the map container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewOrderMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, for the map model. Slot 2 becomes mapContainer.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only the all-bindings bit 0x2. That bit alone makes executeBindings attach the click
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 33 is the map view model, as in the layouts that include this one. Any other
        // id returns false.
        if (33 == variableId) {
            setOrderMapVm((ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model under local id 0 and sets bit 0x1. No view reads that bit, so this only
     * refreshes the model the click handler uses.
     */
    @Override
    public void setOrderMapVm(@androidx.annotation.Nullable ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm OrderMapVm) {
        updateRegistration(0, OrderMapVm);
        this.mOrderMapVm = OrderMapVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderMapVm((ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderMapVm(ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm OrderMapVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only the all-bindings bit writes anything: the listener is attached once. Model changes need
     * no view update because the handler reads the model when tapped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // orderMapVm
        ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm orderMapVm = mOrderMapVm;
        // orderMapVm != null
        boolean orderMapVmJavaLangObjectNull = false;



        // sourceId is not checked because only one callback exists. A null model makes the tap do
        // nothing.
        orderMapVmJavaLangObjectNull = (orderMapVm) != (null);
        if (orderMapVmJavaLangObjectNull) {




            orderMapVm.disableBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderMapVm
        flag 1 (0x2L): all bindings
    flag mapping end*/
}
