/*
 * Binds the main screen to a MainVm: views are mapped into fixed slots, the model is observed, and
 * changed values are pushed into text, visibility, adapter and enabled-state setters. A property
 * change sets one bit in mDirtyFlags through onChangeMainVm, and executeBindings then takes and
 * clears those bits and runs only the setters whose masks overlap them. Bit 0x1 (model replaced)
 * is in every value mask and bit 0x1000 (full rebind) is in every mask, so either one refreshes
 * all values. Six numbered click callbacks lead into onViewClick, which forwards to whatever model
 * is current.
 */
package ru.tallario.plus.client.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.taxi42.client.R;

import ru.syrelio.api.data.AccountKind;
import ru.syrelio.api.data.Offer;
import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.ui.client.main.DataBinding;
import ru.tallario.plus.client.ui.client.main.MainVm;
import ru.tallario.plus.client.ui.client.main.RoutePointsAdapter;
import ru.tallario.plus.client.ui.client.main.SpinnerAdapter;
import ru.tallario.plus.client.ui.client.orderdetails.BindingHelper;

public class FragmentMainBindingImpl extends FragmentMainBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar stub and the place spinner are found by id, in slots 11 and 12, which is why
        // mapBindings is given 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.place_spinner, 12);
    }
    // views
    @NonNull
    private final Button mboundView10;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final Button mboundView7;
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final Button mboundView9;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ViewSwitcher mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback6;

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 (drawer layout), slot 12 (spinner), slot 6 (route list) and slot 11 (toolbar
        // stub) go to the base class; the 1 is the number of observed locals, matching the single
        // MainVm kept in local slot 0.
        super(bindingComponent, root, 1
            , (DrawerLayout) bindings[0]
            , (Spinner) bindings[12]
            , (RecyclerView) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[11])
            );
        // Clearing each tag removes the marker mapBindings used to locate that view; setRootTag
        // then tags the root with this binding.
        this.drawerLayout.setTag(null);
        // The field named mboundView0 holds slot 1, a ViewSwitcher, because slot 0 already went to
        // the base class as the drawer layout.
        this.mboundView0 = (ViewSwitcher) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        // Ties the stub to this binding, so the binding created when the stub inflates is driven
        // from executeBindings below.
        this.viewStub.setContainingBinding(this);

        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 4);
        mCallback6 = new OnClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 is in every mask tested by executeBindings, so it rewrites all views
                // and attaches the listeners; assigning instead of OR-ing only replaces bits it
                // already covers. The constructor calls this last, so a full pass is requested
                // even before a model is set.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; pending work in the inflated stub's
            // binding is not reported here.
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
            setMainVm((MainVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainVm(@Nullable MainVm mainVm) {
        // Registers the model in local slot 0, so its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, mainVm);
        this.vm = mainVm;
        synchronized(this) {
            // Bit 0x1 makes every value setter rerun for the new model, or with null and default
            // values when the model is cleared; listeners are left as attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed local; returning false for any other slot means no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeMainVm((MainVm) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed property as dirty
    private boolean onChangeMainVm(MainVm mainVm, int fieldId) {
        // Each property id maps to one bit, and a value is reread only when its mask holds that
        // bit: field 18 sets 0x8, which only the discount mask 0x1009 contains, so only the
        // discount label changes. Field 0 means the whole model changed; unlisted ids return false
        // and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainVm mainVm = vm;
        String discountText = null;
        String addressString;
        String orderButtonText;
        AccountKind paymentAccountKind;
        boolean loading;
        String paymentDetails;
        Offer offer;
        RoutePointsAdapter routePointsAdapter;
        int discountVisibility;
        boolean orderButtonEnabled;
        int optionCount;
        int addRoutePointVisibility;

        // 0x1fff covers bits 0x1 through 0x1000, so any pending bit enters here; each value is
        // read only if its own mask matches, and with a null model reads fall back to null, false
        // or 0.
        if ((dirtyFlags & 0x1fffL) != 0) {
            addressString = (dirtyFlags & 0x1011L) != 0 && mainVm != null ? mainVm.getAddress() : null;
            optionCount = (dirtyFlags & 0x1081L) != 0 && mainVm != null ? mainVm.getOptionCount() : 0;
            // Starts hidden so only a positive discount shows the label: discount 15 formats
            // msg_with_discount with 15 and sets VISIBLE, while discount 0 or a null model still
            // formats the text but leaves the label GONE.
            discountVisibility = View.GONE;
            if ((dirtyFlags & 0x1041L) != 0) {
                boolean canAddRoutePoint = mainVm != null && mainVm.getCanAddRoutePoint();
                dirtyFlags |= canAddRoutePoint ? 0x10000L : 0x8000L;
                addRoutePointVisibility = canAddRoutePoint ? View.VISIBLE : View.GONE;
            } else {
                // This VISIBLE, like the other fallbacks, is never applied, because each setter
                // below tests the same mask that skipped the read.
                addRoutePointVisibility = View.VISIBLE;
            }
            paymentDetails = (dirtyFlags & 0x1101L) != 0 && mainVm != null ? mainVm.getPaymentDetails() : null;
            if ((dirtyFlags & 0x1401L) != 0) {
                boolean loggedIn = mainVm != null && mainVm.getLoggedIn();
                dirtyFlags |= loggedIn ? 0x4000L : 0x2000L;
                Resources resources = mboundView10.getResources();
                // Logged in selects R.string.call_a_taxi, otherwise R.string.log_in_and_order,
                // resolved through the order button's resources; a null model counts as logged
                // out.
                orderButtonText = resources.getString(loggedIn ? R.string.call_a_taxi : R.string.log_in_and_order);
            } else {
                orderButtonText = null;
            }
            paymentAccountKind = (dirtyFlags & 0x1201L) != 0 && mainVm != null ? mainVm.getPaymentAccountKind() : null;
            offer = (dirtyFlags & 0x1005L) != 0 && mainVm != null ? mainVm.getOffer() : null;
            routePointsAdapter = (dirtyFlags & 0x1021L) != 0 && mainVm != null ? mainVm.getRoutePointsAdapter() : null;
            orderButtonEnabled = (dirtyFlags & 0x1801L) != 0 && mainVm != null ? mainVm.getOrderButtonEnabled() : false;
            if ((dirtyFlags & 0x1009L) != 0) {
                int discount = mainVm != null ? mainVm.getDiscount() : 0;
                discountText = String.format(mboundView3.getResources().getString(R.string.msg_with_discount), discount);
                boolean mainVmDiscountGreaterThan0 = discount > 0;
                dirtyFlags |= mainVmDiscountGreaterThan0 ? 0x40000L : 0x20000L;
                if (mainVmDiscountGreaterThan0) {
                    discountVisibility = View.VISIBLE;
                }
            } else {
                discountVisibility = View.VISIBLE;
            }
            loading = (dirtyFlags & 0x1003L) != 0 && mainVm != null ? mainVm.getLoading() : false;
        } else {
            offer = null;
            orderButtonText = null;
            discountText = null;
            addressString = null;
            paymentDetails = null;
            paymentAccountKind = null;
            routePointsAdapter = null;
            loading = false;
            addRoutePointVisibility = View.VISIBLE;
            optionCount = 0;
            orderButtonEnabled = false;
            discountVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            DataBinding.showPage(mboundView0, loading);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            TextViewBindingAdapter.setText(mboundView10, orderButtonText);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Listeners are attached only on a full rebind. They read vm at click time, so
            // swapping the model needs no reattachment.
            this.mboundView10.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
            this.mboundView9.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // The order button's enabled state (bit 0x800) and its text (bit 0x400) update
            // independently.
            this.mboundView10.setEnabled(orderButtonEnabled);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            DataBinding.setRouteCost(mboundView2, offer);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            this.mboundView3.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, discountText);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, addressString);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.mboundView7.setVisibility(addRoutePointVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            SpinnerAdapter.setOptionsIcon(mboundView8, optionCount);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            // mboundView9 gets its text from the payment details (bit 0x100) and, separately, its
            // icon from the account kind (bit 0x200).
            TextViewBindingAdapter.setText(this.mboundView9, paymentDetails);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            SpinnerAdapter.setAccountIcon(mboundView9, paymentAccountKind);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            // A null model hands a null adapter to the route list.
            BindingHelper.bindAdapter(recyclerView, routePointsAdapter);
        }
        // The stub has a binding only once it is inflated; from then on that binding is executed
        // in the same pass as this one.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }

    @Override
    public final void onViewClick(int sourceId , View callbackArg_0) {
        // Each case reads vm at click time, and a click with no model set does nothing.
        switch(sourceId) {
            case 1: {
                MainVm mainVm = vm;
                if (mainVm != null) {
                    mainVm.refresh();
                }
                return;
            }
            case 2: {
                MainVm mainVm = vm;
                if (mainVm != null) {
                    mainVm.openEditAddress();
                }
                return;
            }
            case 3: {
                MainVm mainVm = vm;
                if (mainVm != null) {
                    mainVm.addRoutePoint();
                }
                return;
            }
            case 4: {
                MainVm mainVm = vm;
                if (mainVm != null) {
                    mainVm.openEditOptions();
                }
                return;
            }
            case 5: {
                MainVm mainVm = vm;
                if (mainVm != null) {
                    mainVm.openEditPayment();
                }
                return;
            }
            case 6: {
                MainVm mainVm = vm;
                if (mainVm != null) {
                    mainVm.submitOrder(true);
                }
                return;
            }
            default:
                return;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
