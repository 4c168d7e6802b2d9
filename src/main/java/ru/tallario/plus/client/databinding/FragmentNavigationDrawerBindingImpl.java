/*
 * Binds the navigation drawer header to a MainMenuVm: the service name, short phone and version go
 * into three text views, and two rows forward clicks to the model. Each watched property has its
 * own dirty bit, set in onChangeMenuVm and tested in executeBindings, so a change rewrites only
 * its own text view. Bit 0x1 (model replaced) refreshes all three texts, and bit 0x10 (full
 * rebind) also attaches the listeners.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.taxi42.client.R;

import ru.syrelio.ui.drawer.MainMenuVm;
import ru.tallario.plus.client.generated.callback.OnClickListener;

public class FragmentNavigationDrawerBindingImpl extends FragmentNavigationDrawerBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The drawer button lands in slot 6 and the drawer list in slot 7; both are handed to the
        // base class, so mapBindings needs eight slots.
        sViewsWithIds.put(R.id.nav_drawer_btn, 6);
        sViewsWithIds.put(R.id.drawerList, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentNavigationDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNavigationDrawerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to locate the bound views.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-rebind bit: it is in each text mask and is the only bit
                // guarding the listeners.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 68 is the id of the view model variable
        if (68 == variableId) {
            setMainMenuVm((MainMenuVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainMenuVm(@Nullable MainMenuVm mainMenuVm) {
        // Observes the model in local slot 0 so its changes reach onFieldChange; the bit 0x1 set
        // below is in all three text masks.
        updateRegistration(0, mainMenuVm);
        this.mMenuVm = mainMenuVm;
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
                return onChangeMenuVm((MainMenuVm) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed property as dirty
    private boolean onChangeMenuVm(MainMenuVm menuVm, int fieldId) {
        // Field 0 sets 0x1, 56 sets 0x2 for the service name, 51 sets 0x4 for the short phone, and
        // 66 sets 0x8 for the version; other ids return false. For example, field 51 gives 0x4,
        // which only mask 0x15 contains, so only mboundView4 is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps a change made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainMenuVm menuVm = mMenuVm;
        String menuVmShortPhone = null;
        String menuVmServiceName = null;
        String menuVmVersion = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    // With a null model all three strings stay null, and the text views are set to
                    // null.
                    if (menuVm != null) {
                        // read menuVm.serviceName
                        menuVmServiceName = menuVm.getServiceName();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (menuVm != null) {
                        // read menuVm.shortPhone
                        menuVmShortPhone = menuVm.getShortPhone();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (menuVm != null) {
                        // read menuVm.version
                        menuVmVersion = menuVm.getVersion();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, menuVmServiceName);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, menuVmShortPhone);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, menuVmVersion);
        }
    }

    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // The model is read once at click time: case 1 calls onCallClick from mboundView1 and case
        // 2 calls clear from mboundView3. With no model set, neither row does anything, and other
        // ids are ignored.
        MainMenuVm menuVm = mMenuVm;
        switch(sourceId) {
            case 1: {
                if (menuVm != null) {
                    menuVm.onCallClick();
                }
                break;
            }
            case 2: {
                if (menuVm != null) {
                    menuVm.clear();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
