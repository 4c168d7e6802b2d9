/*
 * Binds a ConfirmDialog to a layout with a message TextView and two buttons. setDialog stores the
 * dialog, observes it in slot 0 and sets a dirty bit, and property changes from the dialog set
 * further bits through onDialogChanged. executeBindings takes and clears the dirty bits under the
 * lock, then refreshes the message text and, only after invalidateAll, attaches the click
 * listeners. Clicks come back through onViewClick, where id 1 cancels and id 2 confirms the
 * current dialog.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.ui.dialogs.confirm.ConfirmDialog;

public class DialogConfirmBindingImpl extends DialogConfirmBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null because there are no included layouts and no views looked up by id alone, so
     * all four views are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mboundView0;
    private final Button mboundView2;
    private final Button mboundView3;
    // OnClickListener
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;

    public DialogConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of bound views: indices 0 to 3 are the root, the message view and the
        // two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields, matching the single slot 0 that setDialog
        // registers.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 2);
        // Id 2 leads to confirm and id 1 to cancel in onViewClick; mCallback3 goes on mboundView2
        // and mCallback4 on mboundView3.
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the all-ones start value. Bit 0x4 alone still
            // falls inside the 0x7 mask, so the next pass reads the message and also attaches the
            // listeners.
            mDirtyFlags = 4;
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
        // 68 is the only variable id accepted; any other id returns false and leaves the binding
        // unchanged.
        if (68 == variableId) {
            setDialog((ConfirmDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDialogChanged((ConfirmDialog) object, fieldId);
        }
        return false;
    }

    private boolean onDialogChanged(ConfirmDialog Dialog, int fieldId) {
        // fieldId 0 marks the whole dialog dirty with 0x1 and fieldId 35 sets 0x2. Any other
        // property id returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setDialog(@Nullable ConfirmDialog Dialog) {
        // Swaps the observed object in slot 0 before the field is assigned, so change events from
        // a previous dialog stop driving this binding.
        updateRegistration(0, Dialog);
        this.mDialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that variable 68 changed, then schedules a
        // rebind.
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and reset together under the lock, so a change flagged during
            // this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dialogMessage = null;
        ConfirmDialog dialog = mDialog;

        // Any of 0x1, 0x2 or 0x4 forces a fresh read. With a null dialog the text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            // read dialog.message
            dialogMessage = (dialog != null) ? dialog.getMessage() : null;
        }
        // Only bit 0x4, set by invalidateAll, reattaches the listeners; setDialog and property
        // changes leave them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, dialogMessage);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // dialog
                ConfirmDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;


                dialogJavaLangObjectNull = (dialog) != (null);
                // With no dialog set, a click does nothing.
                if (dialogJavaLangObjectNull) {


                    dialog.confirm();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // dialog
                ConfirmDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;


                dialogJavaLangObjectNull = (dialog) != (null);
                // Same rule as the confirm case: without a dialog, cancel is not called.
                if (dialogJavaLangObjectNull) {


                    dialog.cancel();
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog (all fields)
        flag 1 (0x2L): dialog.message
        flag 2 (0x4L): null
    flag mapping end*/
}
