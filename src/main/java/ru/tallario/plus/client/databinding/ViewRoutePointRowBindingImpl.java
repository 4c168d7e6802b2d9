/*
 * Binds one route-point row to a RoutePointVm. One TextView shows the view model's title, and
 * another shows a "to" or "through" string depending on whether the point is last. Taps on the
 * image and on the title are forwarded to the view model. setViewModel and observed property
 * changes set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the object lock and refreshes only the views whose masks the bits hit,
 * attaching the click listeners only on the pass that follows invalidateAll.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.taxi42.client.R;

import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.ui.client.main.RoutePointVm;

public class ViewRoutePointRowBindingImpl extends ViewRoutePointRowBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public ViewRoutePointRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array: slot 0 is the root LinearLayout, slots 1 and 2 are
        // the TextViews, and slot 3 is the image handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewRoutePointRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only slot 0, the view model, is ever
        // registered.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            );
        this.routePointImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Source ids cross over: mCallback2 carries id 1 and goes on the title TextView, while
        // mCallback1 carries id 2 and goes on the image, so onViewClick sees 1 for title taps and
        // 2 for image taps.
        mCallback1 = new OnClickListener(this, 2);
        // This replaces the all-ones initial dirty value with only the listener bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet a full bind follows because both view masks, 0xd and
                // 0xb, include 0x8; this bit is also the only one that attaches the click
                // listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is left, including before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 68 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows it was not applied.
        if (68 == variableId) {
            setViewModel((RoutePointVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(RoutePointVm ViewModel) {
        // Registers the new view model in observed slot 0 in place of any previous one, so its
        // property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both view masks, so the title and the label are both re-read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RoutePointVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RoutePointVm ViewModel, int fieldId) {
        // Field id 0 sets bit 0x1, the same bit as a new view model, so everything is re-read.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown field ids return false, meaning no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes arriving during the bind set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        boolean viewModelIsLast = false;
        java.lang.String pointLabel = null;
        // mViewModel is read once into a local, so a concurrent setViewModel cannot swap it
        // mid-bind.
        RoutePointVm viewModel = mViewModel;

        // 0xf covers bits 0 to 3; when none are set, all view-model reads are skipped.
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: after field 62 alone, dirtyFlags is 0x4; 0x4 & 0xd is non-zero, so the
            // title is read, and 0x4 & 0xb is zero, so the label branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                // A null view model leaves the title null and isLastPoint false, so the row shows
                // an empty title and the "through" label.
                if (viewModel != null) {
                    // read viewModel.getText()
                    viewModelText = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLast()
                    viewModelIsLast = viewModel.isLastPoint();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModelIsLast) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // the last point is labelled "to", the others "through"
                if (viewModelIsLast) {
                    pointLabel = mboundView1.getResources().getString(R.string.msg_to);
                }
                else {
                    pointLabel = mboundView1.getResources().getString(R.string.msg_through);
                }
            }
        }
        // Listeners are attached only on a pass that carries 0x8, that is after invalidateAll;
        // setViewModel alone does not re-attach them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.routePointImage.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, pointLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelText);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel afresh and drops the tap when no view model is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                RoutePointVm viewModel = mViewModel;
                if (viewModel != null) {
                    // Reached from taps on the title TextView, source id 1.
                    viewModel.notifyPointAction();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                RoutePointVm viewModel = mViewModel;
                if (viewModel != null) {
                    // Reached from taps on the image, source id 2.
                    viewModel.notifyPointClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isLast()
        flag 2 (0x4L): viewModel.getText()
        flag 3 (0x8L): null
        flag 4 (0x10L): !viewModel.isLast()
        flag 5 (0x20L): viewModel.isLast()
    flag mapping end*/
}
