/*
 * Fills two text views from a DriverDetailsVm: the car info goes into carInfoText and the driver
 * name into changeCar. setViewModel observes the model in slot 0, and property changes set
 * per-field dirty bits. executeBindings then rereads only the values whose bits are set. The
 * avatar view is located by id and is never written here.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.taxi42.client.R;

import ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverDetailsVm;

public class DriverMainInfoViewBindingImpl extends DriverMainInfoViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The avatar has no binding expression, so it is looked up by R.id.driver_avatar and
        // placed at index 3.
        sViewsWithIds.put(R.id.driver_avatar, 3);
    }

    // views
    private final LinearLayout mboundView0;

    public DriverMainInfoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DriverMainInfoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order differs from argument order: 3 is the avatar, 2 is carInfoText and 1 is
        // changeCar. The 1 before them is the observed field count.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Only the tagged views are cleared; the avatar, found by id, keeps its tag.
        this.carInfoText.setTag(null);
        this.changeCar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies in both masks, so the first pass reads and sets both texts. With no
            // listeners to attach, that is its only effect.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setViewModel((DriverDetailsVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((DriverDetailsVm) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(DriverDetailsVm ViewModel, int fieldId) {
        // fieldId 0 sets 0x1 for the whole model, 20 sets 0x2 and 7 sets 0x4; other ids return
        // false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DriverDetailsVm ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDriverName = null;
        String viewModelCarInfo = null;
        DriverDetailsVm viewModel = mViewModel;

        // 0xd (0x1|0x4|0x8) guards the car info and 0xb (0x1|0x2|0x8) guards the driver name. For
        // example, fieldId 7 sets 0x4, which matches only 0xd, so carInfoText is refreshed and
        // changeCar keeps its text.
        if ((dirtyFlags & 0xfL) != 0) {
            // A null model yields null text for each view that is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.carInfo
                viewModelCarInfo = (viewModel != null) ? viewModel.getCarInfo() : null;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.driverName
                viewModelDriverName = (viewModel != null) ? viewModel.getDriverName() : null;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.carInfoText, viewModelCarInfo);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.changeCar, viewModelDriverName);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel (all fields)
        flag 1 (0x2L): viewModel.driverName
        flag 2 (0x4L): viewModel.carInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
