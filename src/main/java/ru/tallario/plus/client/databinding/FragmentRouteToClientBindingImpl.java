/*
 * Binds the route-to-client screen to three view models and passes them on to three included
 * layouts, together with a nested driver-details vm. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, then
 * re-reads each nested object (timer vm, driver-details vm, back-enabled StateFlow). It
 * re-registers each one so that its own changes come back through onFieldChange, and it updates
 * only the views whose mask bits are set. The ViewFlipper page follows the StateFlow's Boolean,
 * the timer texts, colour and discount visibility follow the timer vm, and the back button calls
 * enableBack on the order-map vm.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.StateFlow;

import org.taxi42.client.R;

import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverDetailsVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverTimerVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.RouteToClientVm;
import ru.tallario.plus.client.ui.dialogs.FlipperAdapter;

public class FragmentRouteToClientBindingImpl extends FragmentRouteToClientBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The first argument to setIncludes is the bindings slot of the parent view. Slot 0 (root)
        // holds the order menu at slot 9, slot 1 (the flipper) holds the order map at slot 8, and
        // slot 2 (the driver info layout) holds the driver info at slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"view_order_menu"},
            new int[] {9},
            new int[] {R.layout.view_order_menu});
        sIncludes.setIncludes(1,
            new String[] {"view_order_map"},
            new int[] {8},
            new int[] {R.layout.view_order_map});
        sIncludes.setIncludes(2,
            new String[] {"driver_main_info_view"},
            new int[] {7},
            new int[] {R.layout.driver_main_info_view});
        // No view is looked up by id, so every one of the ten slots is filled from binding tags or
        // includes.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private final ru.tallario.plus.client.databinding.ViewOrderMenuBinding orderMenuBinding;
    private final android.widget.ViewFlipper viewFlipper;
    private final ru.tallario.plus.client.databinding.ViewOrderMapBinding orderMapBinding;
    private final android.widget.LinearLayout driverInfoLayout;
    private final ru.tallario.plus.client.databinding.DriverMainInfoViewBinding driverMainInfoBinding;
    private final android.widget.TextView labelText;
    private final android.widget.TextView timerText;
    private final android.widget.TextView discountText;
    private final android.widget.Button backButton;
    // listeners
    private final android.view.View.OnClickListener backClickListener;

    public FragmentRouteToClientBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRouteToClientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of six local fields matches registration slots 0 to 5 handled in
        // onFieldChange.
        super(bindingComponent, root, 6);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderMenuBinding = (ru.tallario.plus.client.databinding.ViewOrderMenuBinding) bindings[9];
        setContainedBinding(this.orderMenuBinding);
        this.viewFlipper = (android.widget.ViewFlipper) bindings[1];
        this.viewFlipper.setTag(null);
        this.orderMapBinding = (ru.tallario.plus.client.databinding.ViewOrderMapBinding) bindings[8];
        setContainedBinding(this.orderMapBinding);
        this.driverInfoLayout = (android.widget.LinearLayout) bindings[2];
        this.driverInfoLayout.setTag(null);
        this.driverMainInfoBinding = (ru.tallario.plus.client.databinding.DriverMainInfoViewBinding) bindings[7];
        setContainedBinding(this.driverMainInfoBinding);
        this.labelText = (android.widget.TextView) bindings[3];
        this.labelText.setTag(null);
        this.timerText = (android.widget.TextView) bindings[4];
        this.timerText.setTag(null);
        this.discountText = (android.widget.TextView) bindings[5];
        this.discountText.setTag(null);
        this.backButton = (android.widget.Button) bindings[6];
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is part of every mask in executeBindings, so a full invalidate
                // refreshes all views and also attaches the click listener. The included bindings
                // are invalidated too, so their views are refreshed in the same pass.
                mDirtyFlags = 0x400L;
        }
        driverMainInfoBinding.invalidateAll();
        orderMapBinding.invalidateAll();
        orderMenuBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here, because executeBindings
        // runs those bindings as its last steps.
        if (driverMainInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (orderMapBinding.hasPendingBindings()) {
            return true;
        }
        if (orderMenuBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 33, 68 and 34 select the map, route-to-client and menu vms. An unknown id returns
        // false and changes nothing.
        if (33 == variableId) {
            setOrderMapVm((OrderMapVm) variable);
        }
        else if (68 == variableId) {
            setRouteToClientVm((RouteToClientVm) variable);
        }
        else if (34 == variableId) {
            setOrderMenuVm((OrderMenuVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included bindings observe under the same lifecycle as this
        // one.
        driverMainInfoBinding.setLifecycleOwner(lifecycleOwner);
        orderMapBinding.setLifecycleOwner(lifecycleOwner);
        orderMenuBinding.setLifecycleOwner(lifecycleOwner);
    }

    public void setOrderMapVm(OrderMapVm OrderMapVm) {
        // Registration slot 0 makes this vm's change notifications arrive in onFieldChange with
        // localFieldId 0. Replacing the vm moves the listener from the old object to the new one.
        updateRegistration(0, OrderMapVm);
        this.mOrderMapVm = OrderMapVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setRouteToClientVm(RouteToClientVm RouteToClientVm) {
        // Same pattern in slot 1 with bit 0x2. A new route-to-client vm makes executeBindings
        // re-read and re-register both its timer vm and its driver-details vm.
        updateRegistration(1, RouteToClientVm);
        this.mRouteToClientVm = RouteToClientVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setOrderMenuVm(OrderMenuVm OrderMenuVm) {
        updateRegistration(2, OrderMenuVm);
        this.mOrderMenuVm = OrderMenuVm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 to 2 are the vms set through the setters, and 3
        // to 5 are nested objects registered inside executeBindings. Each handler turns a field id
        // into a dirty bit and returns true only for ids it recognises.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderMapVm((OrderMapVm) object, fieldId);
            case 1 :
                return onChangeRouteToClientVm((RouteToClientVm) object, fieldId);
            case 2 :
                return onChangeOrderMenuVm((OrderMenuVm) object, fieldId);
            case 3 :
                return onChangeRouteToClientVmTimerVm((DriverTimerVm) object, fieldId);
            case 4 :
                return onChangeOrderMapVmBackEnabledFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 5 :
                return onChangeRouteToClientVmDriverDetailsVm((DriverDetailsVm) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderMapVm(OrderMapVm OrderMapVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeRouteToClientVm(RouteToClientVm RouteToClientVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeOrderMenuVm(OrderMenuVm OrderMenuVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeRouteToClientVmTimerVm(DriverTimerVm TimerVm, int fieldId) {
        // Field id 0 marks the whole timer vm. Ids 35, 61, 21 and 50 set the label, clock text,
        // elapsed time and discount message bits. For example, a label change alone (0x40) later
        // hits only the 0x44a mask and rewrites just the label text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeOrderMapVmBackEnabledFlow(kotlinx.coroutines.flow.StateFlow BackEnabledFlow, int fieldId) {
        // Slot 4 holds the StateFlow registered in executeBindings. Each new value arrives with
        // field id 0 and sets 0x10, which re-selects the flipper page.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeRouteToClientVmDriverDetailsVm(DriverDetailsVm DriverDetailsVm, int fieldId) {
        if (fieldId == 0) {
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
            // Flags are copied and cleared under the lock. Changes that arrive during the pass
            // therefore set fresh bits for a later rebind instead of being wiped.
            mDirtyFlags = 0;
        }
        OrderMapVm orderMapVm = mOrderMapVm;
        RouteToClientVm routeToClientVm = mRouteToClientVm;
        OrderMenuVm orderMenuVm = mOrderMenuVm;
        int timerTextColor = 0;
        DriverDetailsVm routeToClientVmDriverDetailsVm = null;
        int backEnabledPage;

        // 0x411 covers a new order-map vm (0x1), a new StateFlow value (0x10) and a full
        // invalidate (0x400).
        if ((dirtyFlags & 0x411L) != 0) {
            StateFlow orderMapVmBackEnabledFlow = null;
            if (orderMapVm != null) {
                // read orderMapVm.getBackEnabledFlow()
                orderMapVmBackEnabledFlow = orderMapVm.getBackEnabledFlow();
            }
            // Re-registering slot 4 on each such pass moves observation to the current vm's flow,
            // or drops it when the vm is null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, orderMapVmBackEnabledFlow);
            // A null vm, a null flow or a null value all unbox to false and give page 0. A true
            // value gives page 1.
            backEnabledPage = safeUnbox((Boolean) ((orderMapVmBackEnabledFlow != null) ? orderMapVmBackEnabledFlow.getValue() : null)) ? 1 : 0;
            if ((dirtyFlags & 0x411L) != 0) {
                dirtyFlags |= (backEnabledPage != 0) ? 0x4000L : 0x2000L;
            }
        }
        else {
            backEnabledPage = 0;
        }
        String routeToClientVmTimerVmClockText;
        int discountTextVisibility;
        String routeToClientVmTimerVmLabel;
        String routeToClientVmTimerVmDiscountMessage;
        // 0x7ea groups every bit that depends on the route-to-client vm. 0x7ca leaves out the
        // driver-details bit 0x20, so a driver-details change alone skips re-reading the timer vm.
        if ((dirtyFlags & 0x7eaL) != 0) {
            if ((dirtyFlags & 0x7caL) != 0) {
                DriverTimerVm routeToClientVmTimerVm = null;
                if (routeToClientVm != null) {
                    // read routeToClientVm.getTimerVm()
                    routeToClientVmTimerVm = routeToClientVm.getTimerVm();
                }
                // Slot 3 follows the current timer vm. After a new route-to-client vm arrives,
                // changes on its timer reach onChangeRouteToClientVmTimerVm.
                updateRegistration(3, routeToClientVmTimerVm);
                // read routeToClientVm.timerVm.clockText
                routeToClientVmTimerVmClockText = ((dirtyFlags & 0x48aL) != 0 && routeToClientVmTimerVm != null) ? routeToClientVmTimerVm.getClockText() : null;
                if ((dirtyFlags & 0x60aL) != 0) {
                    routeToClientVmTimerVmDiscountMessage = null;
                    if (routeToClientVmTimerVm != null) {
                        // read routeToClientVm.timerVm.discountMessage
                        routeToClientVmTimerVmDiscountMessage = routeToClientVmTimerVm.getDiscountMessage();
                    }
                    boolean discountMessageIsNull = routeToClientVmTimerVmDiscountMessage == null;
                    if ((dirtyFlags & 0x60aL) != 0) {
                        dirtyFlags |= discountMessageIsNull ? 0x10000L : 0x8000L;
                    }
                    // read routeToClientVm.timerVm.discountMessage == null ? View.GONE : View.VISIBLE
                    discountTextVisibility = discountMessageIsNull ? View.GONE : View.VISIBLE;
                }
                else {
                    discountTextVisibility = 0;
                    routeToClientVmTimerVmDiscountMessage = null;
                }
                if ((dirtyFlags & 0x50aL) != 0) {
                    // read routeToClientVm.timerVm.elapsedMillis > 0
                    boolean isLate = ((routeToClientVmTimerVm != null) ? routeToClientVmTimerVm.getElapsedMillis() : 0L) > 0L;
                    if ((dirtyFlags & 0x50aL) != 0) {
                        dirtyFlags |= isLate ? 0x1000L : 0x800L;
                    }
                    timerTextColor = isLate ? getColorFromResource(timerText, R.color.late_time) : getColorFromResource(timerText, R.color.waiting_time);
                }
                // read routeToClientVm.timerVm.label
                routeToClientVmTimerVmLabel = ((dirtyFlags & 0x44aL) != 0 && routeToClientVmTimerVm != null) ? routeToClientVmTimerVm.getLabel() : null;
            }
            else {
                discountTextVisibility = 0;
                routeToClientVmTimerVmClockText = null;
                routeToClientVmTimerVmLabel = null;
                routeToClientVmTimerVmDiscountMessage = null;
            }
            if ((dirtyFlags & 0x422L) != 0) {
                if (routeToClientVm != null) {
                    // read routeToClientVm.getDriverDetailsVm()
                    routeToClientVmDriverDetailsVm = routeToClientVm.getDriverDetailsVm();
                }
                // Slot 5 tracks the current driver-details vm, including null. A whole-object
                // change on it sets 0x20, which re-feeds the included driver info binding through
                // mask 0x422.
                updateRegistration(5, routeToClientVmDriverDetailsVm);
            }
        }
        else {
            // Defaults used when no timer- or route-related bit is set. Every mask that would
            // apply them lies inside 0x7ea, so the guarded setters below skip these views.
            discountTextVisibility = 0;
            routeToClientVmTimerVmClockText = null;
            routeToClientVmTimerVmDiscountMessage = null;
            routeToClientVmTimerVmLabel = null;
        }
        // Each block below applies one group of values only when one of its inputs, or the
        // full-invalidate bit 0x400, is dirty.
        if ((dirtyFlags & 0x404L) != 0) {
            this.orderMenuBinding.setOrderMenuVm(orderMenuVm);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            FlipperAdapter.showChild(this.viewFlipper, backEnabledPage);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            this.orderMapBinding.setOrderMapVm(orderMapVm);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            this.driverMainInfoBinding.setViewModel(routeToClientVmDriverDetailsVm);
        }
        if ((dirtyFlags & 0x44aL) != 0) {
            TextViewBindingAdapter.setText(this.labelText, routeToClientVmTimerVmLabel);
        }
        if ((dirtyFlags & 0x48aL) != 0) {
            TextViewBindingAdapter.setText(this.timerText, routeToClientVmTimerVmClockText);
        }
        if ((dirtyFlags & 0x50aL) != 0) {
            this.timerText.setTextColor(timerTextColor);
        }
        if ((dirtyFlags & 0x60aL) != 0) {
            this.discountText.setVisibility(discountTextVisibility);
            TextViewBindingAdapter.setText(this.discountText, routeToClientVmTimerVmDiscountMessage);
        }
        // The listener object never changes, so it is attached only on a full invalidate, which
        // the constructor triggers.
        if ((dirtyFlags & 0x400L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
        }
        // Included bindings run last and at once, so they apply the vms that were just passed to
        // them in this same pass.
        executeBindingsOn(driverMainInfoBinding);
        executeBindingsOn(orderMapBinding);
        executeBindingsOn(orderMenuBinding);
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // orderMapVm
        OrderMapVm orderMapVm = mOrderMapVm;
        // orderMapVm != null
        boolean orderMapVmJavaLangObjectNull = false;



        // A click that comes before any order-map vm is set does nothing.
        orderMapVmJavaLangObjectNull = (orderMapVm) != (null);
        if (orderMapVmJavaLangObjectNull) {


            orderMapVm.enableBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderMapVm
        flag 1 (0x2L): routeToClientVm
        flag 2 (0x4L): orderMenuVm
        flag 3 (0x8L): routeToClientVm.timerVm
        flag 4 (0x10L): orderMapVm.backEnabledFlow
        flag 5 (0x20L): routeToClientVm.driverDetailsVm
        flag 6 (0x40L): routeToClientVm.timerVm.label
        flag 7 (0x80L): routeToClientVm.timerVm.clockText
        flag 8 (0x100L): routeToClientVm.timerVm.elapsedMillis
        flag 9 (0x200L): routeToClientVm.timerVm.discountMessage
        flag 10 (0x400L): null
    flag mapping end*/
}
