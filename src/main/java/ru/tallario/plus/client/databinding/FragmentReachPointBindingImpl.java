/*
 * Binds a reach-point screen to a ReachPointVm: a cost text, a toggle icon that shows or hides the
 * RecyclerView, and a rating bar. setVm stores and observes the vm, and its property notifications
 * set dirty bits in onVmChanged. executeBindings reads only the getters whose masks match those
 * bits and updates the matching views. Clicks on the inner LinearLayout call vm.toggleExpanded,
 * and rating bar changes call vm.rateOrder, through listeners installed on a full invalidation.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.generated.callback.OnRatingChangeListener;
import ru.tallario.plus.client.ui.client.orderstate.reachpoint.RatingBinding;
import ru.tallario.plus.client.ui.client.orderstate.reachpoint.ReachPointVm;
import ru.tallario.plus.client.ui.client.orderstate.reachpoint.ToggleBinding;

public class FragmentReachPointBindingImpl extends FragmentReachPointBinding implements OnClickListener.Listener, OnRatingChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no views found by id, the 6 slots of the bindings array come from
        // tagged views; the RecyclerView at index 4 goes to the superclass.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView2;
    private final AppCompatImageView mboundView3;
    private final RatingBar mboundView5;
    // listeners
    private final ru.tallario.plus.client.ui.client.orderstate.reachpoint.OnRatingChangeListener mCallback2;
    private final View.OnClickListener mCallback1;

    public FragmentReachPointBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentReachPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (RatingBar) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnRatingChangeListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone matches every mask in executeBindings, so the next pass reinstalls
                // the listeners and rereads every vm getter.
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

    // 68 is the field id of the vm variable
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setVm((ReachPointVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(ReachPointVm Vm) {
        // The vm is observed as local field 0 and stored in mVm for the bindings and callbacks;
        // bit 0x1 is in every vm mask but not in 0x40, so a new vm rereads all getters without
        // reinstalling the listeners.
        updateRegistration(0, Vm);
        this.mVm = Vm;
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
                return onVmChanged((ReachPointVm) object, fieldId);
        }
        return false;
    }
    private boolean onVmChanged(ReachPointVm Vm, int fieldId) {
        // 0 sets 0x1, and property ids 64, 16, 63, 59 and 53 set 0x2 through 0x20 in that order;
        // any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        // field values
        boolean vmCollapsed = false;
        int listVisibility = 0;
        boolean vmReadOnly = false;
        String vmOrderCostString = null;
        int toggleVisibility = 0;
        byte vmRating = 0;
        ReachPointVm vm = mVm;

        // 0x7f covers bits 0x1 to 0x40; each inner mask is 0x40, 0x1 and one property bit, so a
        // notification for property 16 sets 0x4, which matches only 0x45, and only the toggle icon
        // and the list visibility change.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x49L) != 0) {
                boolean vmToggleVisible = false;
                // With no vm, hasDetails counts as false and the toggle icon is GONE.
                if (vm != null) {
                    vmToggleVisible = vm.getHasDetails();
                }
                if (vmToggleVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                toggleVisibility = vmToggleVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (vm != null) {
                    vmRating = vm.getStars();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (vm != null) {
                    // With no vm, vmCollapsed stays false, so the list is VISIBLE and
                    // setToggleIcon receives false.
                    vmCollapsed = !vm.isExpanded();
                }
                if (vmCollapsed) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // the list is hidden while collapsed
                listVisibility = vmCollapsed ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (vm != null) {
                    vmOrderCostString = vm.getCostText();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (vm != null) {
                    // vmReadOnly negates isRateEnabled and is negated again below, so the bar is
                    // editable exactly when vm.isRateEnabled() is true, and also when vm is null.
                    vmReadOnly = !vm.isRateEnabled();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Both listeners depend on no vm value, so they are installed only when 0x40 is set by
            // a full invalidation.
            this.mboundView1.setOnClickListener(mCallback1);
            RatingBinding.setRatingChangeListener(this.mboundView5, mCallback2);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, vmOrderCostString);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            ToggleBinding.setToggleIcon(this.mboundView3, vmCollapsed);
            // The icon and the list visibility share the 0x45 mask, so they always change together
            // from the same vmCollapsed.
            this.recyclerView.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.mboundView3.setVisibility(toggleVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            RatingBarBindingAdapter.setRating(this.mboundView5, vmRating);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            RatingBinding.setEditable(this.mboundView5, !vmReadOnly);
        }
    }
    @Override
    public final void onViewClick(int sourceId, View view) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        ReachPointVm vm = mVm;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            // The click only forwards to the vm; with no vm set, it is ignored.
            vm.toggleExpanded();
        }
    }
    @Override
    public final void onRatingChanged(int sourceId , byte rating) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        ReachPointVm vm = mVm;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            // The byte rating is passed to vm.rateOrder as it is; sourceId is not checked because
            // this binding has a single rating listener.
            vm.rateOrder(rating);
        }
    }
    // dirty flag: 0x1 vm, 0x2-0x20 vm properties, 0x40 one-time bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
