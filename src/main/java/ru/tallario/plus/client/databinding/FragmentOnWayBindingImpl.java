/*
 * Binds an on-the-way order screen to an OnWayVm: four text rows, a rating bar with its hint, and
 * an included driver info layout that shows the vm's DriverDetailsVm. Two objects are observed,
 * the vm as local field 0 and its driver details as local field 1. Each property change sets a
 * dirty bit, and executeBindings matches those bits against masks so that it reads only the
 * affected getters and updates only the affected views. The included binding is invalidated,
 * checked for pending work, given the lifecycle owner and rebound together with this one. Changes
 * made on the rating bar flow back through onRatingChanged into vm.rate.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import org.taxi42.client.R;

import ru.tallario.plus.client.generated.callback.OnRatingChangeListener;
import ru.tallario.plus.client.ui.client.orderstate.onway.OnWayVm;
import ru.tallario.plus.client.ui.client.orderstate.reachpoint.RatingBinding;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverDetailsVm;

public class FragmentOnWayBindingImpl extends FragmentOnWayBinding implements OnRatingChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes driver_main_info_view, whose binding is stored at index 7 of
        // the 8-slot bindings array; no views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"driver_main_info_view"}, new int[] {7}, new int[] {R.layout.driver_main_info_view});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * mboundView1 is the included binding, and each mboundViewN from 2 to 7 holds bindings[N-1].
     */
    private final DriverMainInfoViewBinding mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final RatingBar mboundView6;
    private final TextView mboundView7;
    // listeners
    private final ru.tallario.plus.client.ui.client.orderstate.reachpoint.OnRatingChangeListener mCallback3;

    public FragmentOnWayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOnWayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the vm and 1 for the driver details read from it.
        super(bindingComponent, root, 2
            );
        this.mboundView1 = (DriverMainInfoViewBinding) bindings[7];
        // Marks the included binding as contained in this one; executeBindings rebinds it
        // explicitly at the end of every pass.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[2];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[3];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[4];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RatingBar) bindings[5];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[6];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnRatingChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone matches every mask in executeBindings, including the one-time rating
                // listener block; the included binding is invalidated too because it keeps its own
                // flags.
                mDirtyFlags = 0x100L;
        }
        mboundView1.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding's
        // executeBindings rebinds it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // 68 is the field id of the vm variable
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setVm((OnWayVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes LiveData with the same owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    public void setVm(OnWayVm Vm) {
        // The vm is stored in mVm, which executeBindings and onRatingChanged read; bit 0x1 is in
        // every vm mask, so a new vm rereads all of its getters.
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
                // Local field 1 is the DriverDetailsVm registered in executeBindings; it has its
                // own handler because it maps to a different bit.
                return onVmChanged((OnWayVm) object, fieldId);
            case 1 :
                return onVmDriverDetails((DriverDetailsVm) object, fieldId);
        }
        return false;
    }
    private boolean onVmChanged(OnWayVm Vm, int fieldId) {
        // Property ids map one to a bit: 0 sets 0x1, and 19, 69, 46, 64, 59 and 53 set 0x4 through
        // 0x80 in that order; bit 0x2 is reserved for the driver details.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onVmDriverDetails(DriverDetailsVm VmDriverDetails, int fieldId) {
        // Only an all-properties notification from the driver details is handled; it sets 0x2,
        // which, besides the outer 0x1ff check, matches only the 0x103 masks, so
        // vm.getDriverDetails() is read again and passed to the included layout.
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
            // Takes a snapshot of the flags and clears them under the lock, so changes that arrive
            // during the pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        boolean vmReadOnly = false;
        String vmSum = null;
        String vmWaitCaption = null;
        OnWayVm vm = mVm;
        String vmTitle = null;
        byte vmRating = 0;
        DriverDetailsVm vmDriverDetails = null;
        String rateHint = null;
        String vmOrderCostString = null;

        // 0x1ff covers bits 0x1 to 0x100, so all getters are skipped when nothing is dirty; each
        // inner mask is 0x100, 0x1 and one property bit, for example 0x109 for property 69.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x105L) != 0) {
                // With no vm, every value keeps its default: null texts, rating 0 and readOnly
                // false.
                if (vm != null) {
                    vmTitle = vm.getDistance();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (vm != null) {
                    vmWaitCaption = vm.getWaitingTime();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (vm != null) {
                    vmSum = vm.getPrice();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (vm != null) {
                    vmRating = vm.getStars();
                }
                // an unrated order shows the "rate" hint, a rated one the "rated" hint
                boolean vmRatingIsZero = vmRating == 0;
                // vmRating stays 0 when vm is null, so a missing vm also gets rate_order_hint.
                if (vmRatingIsZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                rateHint = ((vmRatingIsZero) ? (mboundView7.getResources().getString(R.string.rate_order_hint)) : (mboundView7.getResources().getString(R.string.rated_order_hint)));
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (vm != null) {
                    vmOrderCostString = vm.getTotalCost();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (vm != null) {
                    // The two negations cancel: the editable flag set below equals
                    // vm.isRateBlocked(), and it is true when vm is null.
                    vmReadOnly = !vm.isRateBlocked();
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {
                if (vm != null) {
                    vmDriverDetails = vm.getDriverDetails();
                }
                // Re-registering on each read moves the observer to the current driver details, or
                // removes it when the value is null, so only the object now shown raises 0x2.
                updateRegistration(1, vmDriverDetails);
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {
            this.mboundView1.setViewModel(vmDriverDetails);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, vmTitle);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, vmWaitCaption);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, vmSum);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, vmOrderCostString);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            RatingBarBindingAdapter.setRating(this.mboundView6, vmRating);
            TextViewBindingAdapter.setText(this.mboundView7, rateHint);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The rating listener depends on no vm value, so it is set only on a full
            // invalidation.
            RatingBinding.setRatingChangeListener(this.mboundView6, mCallback3);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            RatingBinding.setEditable(this.mboundView6, !vmReadOnly);
        }
        // The included binding is rebound on every pass, after its view model has been set above.
        executeBindingsOn(this.mboundView1);
    }
    @Override
    public final void onRatingChanged(int sourceId , byte rating) {
        // localize variables for thread safety
        // vm
        OnWayVm vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;

        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            // The byte rating is passed to the vm unchanged; sourceId is not checked because this
            // binding has a single rating listener.
            vm.rate(rating);
        }
    }
    // dirty flag: 0x1 vm, 0x2 driver details, 0x4-0x80 vm properties, 0x100 one-time bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
