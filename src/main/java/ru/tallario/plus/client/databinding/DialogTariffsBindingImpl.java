/*
 * Binds a TariffDialogVm to a layout with a ViewFlipper, a text view and two buttons. setViewModel
 * registers the model in observed slot 0. The model's property changes set dirty bits in
 * onViewModelChanged, and executeBindings uses masks so each change refreshes only the views that
 * depend on it. The flipper child follows the model's state through FlipperAdapter.showChild, and
 * the text view follows its text. Button clicks call reload or requestDismiss on the model when
 * one is set.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.taxi42.client.R;

import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.ui.dialogs.FlipperAdapter;
import ru.tallario.plus.client.ui.dialogs.tariff.TariffDialogVm;

public class DialogTariffsBindingImpl extends DialogTariffsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The title has no binding expression, so it is found by R.id.dialog_title and stored at
        // index 5 of the bindings array.
        sViewsWithIds.put(R.id.dialog_title, 5);
    }

    // views
    private final LinearLayout mboundView0;
    private final ViewFlipper mboundView1;
    private final TextView mboundView2;
    private final Button mboundView3;
    private final Button mboundView4;
    // OnClickListener
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback6;

    public DialogTariffsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: tagged views 0 to 4, plus the title found by id at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogTariffsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view at index 5 becomes titleView in the base class; unlike the tagged views, its
        // tag is not cleared.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewFlipper) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Id 1 (mCallback6) goes on mboundView3 and reloads; id 2 (mCallback7) goes on mboundView4
        // and requests dismissal.
        mCallback7 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is set. It lies in both 0xb and 0xd, so the next pass rereads state and
            // text and attaches both listeners.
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
        // 68 is the only accepted variable id; others return false.
        if (68 == variableId) {
            setViewModel((TariffDialogVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((TariffDialogVm) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(TariffDialogVm ViewModel, int fieldId) {
        // fieldId 0 sets 0x1 for the whole model, 44 sets 0x2 and 35 sets 0x4; any other id
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable TariffDialogVm ViewModel) {
        // Replaces any previously observed model in slot 0, so only the current model's changes
        // reach onFieldChange.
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
        int viewModelState = 0;
        String viewModelText = null;
        TariffDialogVm viewModel = mViewModel;

        // 0xb is 0x1|0x2|0x8 and 0xd is 0x1|0x4|0x8. For example, a change with fieldId 44 sets
        // 0x2, which passes 0xb but not 0xd, so only the flipper is updated and the text is left
        // alone.
        if ((dirtyFlags & 0xfL) != 0) {
            // With no model, state falls back to 0, and that 0 is what showChild receives.
            if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.state
                viewModelState = (viewModel != null) ? viewModel.getState() : 0;
            }
            // With no model the text is null, which clears the text view.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.text
                viewModelText = (viewModel != null) ? viewModel.getText() : null;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            FlipperAdapter.showChild(this.mboundView1, viewModelState);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelText);
        }
        // Listeners are attached only after invalidateAll, because setViewModel never sets 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView3.setOnClickListener(mCallback6);
            this.mboundView4.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                TariffDialogVm viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Clicks before a model is set are ignored.
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestDismiss();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                TariffDialogVm viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.reload();
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel (all fields)
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.text
        flag 3 (0x8L): null
    flag mapping end*/
}
