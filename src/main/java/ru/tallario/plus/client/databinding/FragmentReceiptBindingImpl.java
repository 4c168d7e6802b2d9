/*
 * Binds the receipt screen's layout to a ReceiptVm. The ViewStub at R.id.toolbar and the WebView
 * are passed to the base class, and the root LinearLayout and ProgressBar are kept here. setVm and
 * invalidateAll only set a dirty bit and ask for a rebind. executeBindings then reads the vm's
 * loading-state BehaviorSubject, hands it with the progress bar to BindingHelper.bindVisibility,
 * and runs any binding the stub has inflated. The vm is not registered for change notifications
 * and onFieldChange ignores everything, so a new loading state object is picked up only after
 * setVm or invalidateAll.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import org.taxi42.client.R;

public class FragmentReceiptBindingImpl extends FragmentReceiptBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 of the four-slot bindings array are views found by id. Slots 0 and 1 hold
        // the root and the progress bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.webView, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ProgressBar progressBar;

    public FragmentReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (android.webkit.WebView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        viewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable of its own. executeBindings tests 0x3, so this bit alone
                // forces a full pass even when no vm is set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 68 is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (68 == variableId) {
            setVm((ru.tallario.plus.client.ui.client.receipt.ReceiptVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(ru.tallario.plus.client.ui.client.receipt.ReceiptVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.tallario.plus.client.ui.client.receipt.ReceiptVm vm = mVm;
        io.reactivex.subjects.BehaviorSubject vmGetLoadingState = null;

        // Either a new vm (0x1) or a full invalidate (0x2) triggers the read. With a null vm the
        // loading state stays null, and null is still passed to bindVisibility below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.getLoadingState()
                    vmGetLoadingState = vm.getLoadingState();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ru.tallario.plus.client.ui.client.receipt.BindingHelper.bindVisibility(this.progressBar, vmGetLoadingState);
        }
        // The stub has a binding only after it has been inflated, so before that there is nothing
        // to execute.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
