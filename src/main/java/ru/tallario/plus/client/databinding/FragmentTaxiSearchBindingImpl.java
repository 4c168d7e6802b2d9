/*
 * Binds the taxi-search screen. The taxi-search vm's reserved flag picks the ViewFlipper page
 * through DataBinding.showPage, and the order-menu vm is passed to the included order-menu layout.
 * Setters and change callbacks only set dirty bits and request a rebind. executeBindings snapshots
 * and clears those bits, applies each value only when a bit in its mask is set, and finally runs
 * the included binding. The map FrameLayout and RadarScanView are found by id and handed to the
 * base class without any bound value.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import org.taxi42.client.R;

import ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm;
import ru.tallario.plus.client.ui.client.orderstate.search.TaxiSearchVm;

public class FragmentTaxiSearchBindingImpl extends FragmentTaxiSearchBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the flipper, 2 the order menu included under the root, and
        // 3 and 4 the map and radar views located by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"view_order_menu"},
            new int[] {2},
            new int[] {R.layout.view_order_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map, 3);
        sViewsWithIds.put(R.id.radar_scan, 4);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private final ru.tallario.plus.client.databinding.ViewOrderMenuBinding orderMenuBinding;
    private final android.widget.ViewFlipper viewFlipper;

    public FragmentTaxiSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTaxiSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of two local fields matches registration slots 0 and 1 used by the two
        // setters.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (ru.tallario.plus.client.ui.common.widget.RadarScanView) bindings[4]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderMenuBinding = (ru.tallario.plus.client.databinding.ViewOrderMenuBinding) bindings[2];
        setContainedBinding(this.orderMenuBinding);
        this.viewFlipper = (android.widget.ViewFlipper) bindings[1];
        this.viewFlipper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in both masks of executeBindings, so a full invalidate re-applies
                // both the page and the menu vm. The included binding is invalidated as well.
                mDirtyFlags = 0x8L;
        }
        orderMenuBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (orderMenuBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 67 selects the taxi-search vm and id 34 the order-menu vm. Any other id returns
        // false.
        if (67 == variableId) {
            setTaxiSearchVm((TaxiSearchVm) variable);
        }
        else if (34 == variableId) {
            setOrderMenuVm((OrderMenuVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        orderMenuBinding.setLifecycleOwner(lifecycleOwner);
    }

    public void setTaxiSearchVm(TaxiSearchVm TaxiSearchVm) {
        // Registering in slot 0 sends this vm's property notifications to onChangeTaxiSearchVm.
        // The previous vm, if any, stops being observed.
        updateRegistration(0, TaxiSearchVm);
        this.mTaxiSearchVm = TaxiSearchVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public void setOrderMenuVm(OrderMenuVm OrderMenuVm) {
        updateRegistration(1, OrderMenuVm);
        this.mOrderMenuVm = OrderMenuVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTaxiSearchVm((TaxiSearchVm) object, fieldId);
            case 1 :
                return onChangeOrderMenuVm((OrderMenuVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTaxiSearchVm(TaxiSearchVm TaxiSearchVm, int fieldId) {
        // Field id 0 marks the whole vm and field id 54 marks only reserved. Both fall in mask
        // 0xd, so either one leads to a fresh read of reserved and a new showPage call. Any other
        // field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeOrderMenuVm(OrderMenuVm OrderMenuVm, int fieldId) {
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.tallario.plus.client.ui.client.orderstate.search.TaxiSearchVm taxiSearchVm = mTaxiSearchVm;
        ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm orderMenuVm = mOrderMenuVm;
        boolean taxiSearchVmReserved = false;

        // 0xd joins a new vm (0x1), a reserved change (0x4) and a full invalidate (0x8). With a
        // null vm, reserved stays false and the flipper is still told false.
        if ((dirtyFlags & 0xdL) != 0) {



                if (taxiSearchVm != null) {
                    // read taxiSearchVm.reserved
                    taxiSearchVmReserved = taxiSearchVm.getReserved();
                }
        }
        // 0xa covers a new menu vm (0x2) or a full invalidate (0x8). A change to the taxi-search
        // vm alone leaves the menu untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            this.orderMenuBinding.setOrderMenuVm(orderMenuVm);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ru.tallario.plus.client.ui.client.orderstate.search.DataBinding.showPage(this.viewFlipper, taxiSearchVmReserved);
        }
        // Runs the included binding's pending work right away, so the menu applies the vm passed
        // above in this same pass.
        executeBindingsOn(orderMenuBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taxiSearchVm
        flag 1 (0x2L): orderMenuVm
        flag 2 (0x4L): taxiSearchVm.reserved
        flag 3 (0x8L): null
    flag mapping end*/
}
