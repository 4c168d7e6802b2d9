/*
 * Binds one selectable option row to a CheckOptionVm: an icon, a label, a second text line that is
 * hidden when the view model reports no text, and a check box. Taps anywhere on the row go to the
 * view model's onClick. setViewModel and observed property changes set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and updates only
 * the views whose masks they hit. The row listener is attached only on the pass after
 * invalidateAll.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.ui.client.editconditions.BindingHelper;
import ru.tallario.plus.client.ui.client.editconditions.CheckOptionVm;

public class ViewStringConditionRowBindingImpl extends ViewStringConditionRowBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final AppCompatImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final CheckBox mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ViewStringConditionRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: slot 0 is the row LinearLayout, slot 1 the icon, slots 2
        // and 3 the TextViews, and slot 4 the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewStringConditionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // This replaces the all-ones initial dirty value with only the listener bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, but every view mask (0x43, 0x45, 0x49, 0x51, 0x61) includes
                // it, so the first pass reads and sets every value and also attaches the row
                // listener.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any variable id other than 68 is rejected with false.
        if (68 == variableId) {
            setViewModel((CheckOptionVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(CheckOptionVm ViewModel) {
        // Registers the view model in observed slot 0, so its property changes arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every view mask, so a new view model refreshes all five bound
            // values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CheckOptionVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CheckOptionVm ViewModel, int fieldId) {
        // Each field id sets one bit: 0 sets 0x1 (everything), 28 the icon, 62 the label, 15 the
        // second line's text, 17 its visibility and 8 the check box.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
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
        else if (fieldId == 15) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Other field ids need no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes made during the bind queue up
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        int viewModelIconId = 0;
        boolean viewModelChecked = false;
        java.lang.String viewModelDescription = null;
        int descriptionVisibility = 0;
        // mViewModel is read once into a local, so a concurrent setViewModel cannot change it
        // mid-bind.
        CheckOptionVm viewModel = mViewModel;

        // 0x7f covers bits 0 to 6, every bit that can be set before a pass.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x45L) != 0) {
                // With a null view model every read is skipped, leaving the defaults: null texts,
                // icon id 0, unchecked and, below, the second line hidden.
                if (viewModel != null) {
                    // read viewModel.getText()
                    viewModelText = viewModel.getLabel();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getIconId()
                    viewModelIconId = viewModel.getIconId();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isChecked()
                    viewModelChecked = viewModel.isChecked();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDescription()
                    viewModelDescription = viewModel.getText();
                }
            }
            // Example: field 17 alone gives 0x10; 0x10 & 0x51 is non-zero, so hasText is re-read
            // and visibility updated, while the 0x43, 0x45, 0x49 and 0x61 checks fail and those
            // views keep their values.
            if ((dirtyFlags & 0x51L) != 0) {
                boolean viewModelDescriptionVisible = false;
                if (viewModel != null) {
                    // read viewModel.isDescriptionVisible()
                    viewModelDescriptionVisible = viewModel.hasText();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModelDescriptionVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // descriptionVisibility starts at 0, which is View.VISIBLE, so only the false case
                // needs an assignment.
                if (!viewModelDescriptionVisible) {
                    descriptionVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The row listener is attached only when 0x40 is set, which happens after
            // invalidateAll.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // With no view model the icon id passed here is 0.
            BindingHelper.setOptionIcon(this.mboundView1, viewModelIconId);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelText);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelDescription);
        }
        // The second line's text and its visibility have separate bits, so a text change leaves
        // visibility alone and the reverse.
        if ((dirtyFlags & 0x51L) != 0) {
            this.mboundView3.setVisibility(descriptionVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelChecked);
        }
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CheckOptionVm viewModel = mViewModel;
        // sourceId is not checked because only mCallback1, on the row root, calls in; taps made
        // with no view model are dropped.
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getIconId()
        flag 2 (0x4L): viewModel.getText()
        flag 3 (0x8L): viewModel.getDescription()
        flag 4 (0x10L): viewModel.isDescriptionVisible()
        flag 5 (0x20L): viewModel.isChecked()
        flag 6 (0x40L): null
        flag 7 (0x80L): !viewModel.isDescriptionVisible()
        flag 8 (0x100L): viewModel.isDescriptionVisible()
    flag mapping end*/
}
