/*
 * Binds the wait-for-client screen to three view models, one each for the order map, the waiting
 * state and the order menu. Setters and change callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes those bits and updates only the views whose bits are set.
 * The map, menu and driver-info layouts are included as child bindings. Each child gets its view
 * model, lifecycle owner and invalidation from this binding, and runs its own bindings at the end
 * of each pass. Two click callbacks send button taps to onViewClick, which calls the view model
 * held at click time.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;

import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.flow.StateFlow;

import org.taxi42.client.R;

import ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverDetailsVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm;
import ru.tallario.plus.client.ui.client.orderstate.waitclient.ClientTimerVm;
import ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientVm;
import ru.tallario.plus.client.ui.dialogs.FlipperAdapter;

/**
 * Implements the click Listener so that both OnClickListener callbacks below report back to
 * onViewClick, each with its own source id.
 */
public class FragmentWaitClientBindingImpl extends FragmentWaitClientBinding  implements ru.tallario.plus.client.generated.callback.OnClickListener.Listener {

 
    /**
     * Tells mapBindings which included layouts sit under which parent view and which binding slot
     * each one fills.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in total. Each setIncludes call takes the index of the parent view, the
        // included layout's name, the slot for its binding and its layout resource. For example,
        // the menu layout goes under view 0 into slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
            0, new String[] {"view_order_menu"}, new int[] {11}, new int[] {R.layout.view_order_menu});
        sIncludes.setIncludes(
            1, new String[] {"view_order_map"}, new int[] {10}, new int[] {R.layout.view_order_map});
        sIncludes.setIncludes(
            2, new String[] {"driver_main_info_view"}, new int[] {9}, new int[] {R.layout.driver_main_info_view});
        // No view is looked up by id alone, so every view comes from its tag or from an include.
        sViewsWithIds = null;
    }
 
    /**
     * Source id 2, attached to textView8. A tap calls orderMapVm.enableBack.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 1, attached to mboundView6. A tap calls waitClientVm.confirmArrival.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Binding of the included map layout, taken from slot 10.
     */
    @androidx.annotation.NonNull
    private final ru.tallario.plus.client.databinding.ViewOrderMapBinding mboundView10;
    /**
     * Binding of the included driver-info layout. It is taken from slot 9, not slot 2.
     */
    @androidx.annotation.NonNull
    private final ru.tallario.plus.client.databinding.DriverMainInfoViewBinding mboundView2;
    /**
     * Binding of the included menu layout, taken from slot 11.
     */
    @androidx.annotation.NonNull
    private final ru.tallario.plus.client.databinding.ViewOrderMenuBinding mboundView11;
    /**
     * Flipper from slot 1 that holds the map include. It shows child 1 when backEnabledFlow is
     * true and child 0 otherwise.
     */
    @androidx.annotation.NonNull
    private final android.widget.ViewFlipper mboundView3;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Flipper that shows child 0 when the client has been notified and child 1 otherwise.
     */
    @androidx.annotation.NonNull
    private final android.widget.ViewFlipper mboundView5;
    /**
     * Button whose enabled state follows hasError. A tap confirms arrival.
     */
    @androidx.annotation.NonNull
    private final android.widget.Button mboundView6;
    /**
     * Shows the timer label.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows the timer clock text. Its colour depends on whether elapsed time is positive.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows the timer text. It is hidden when that text is null.
     */
    @androidx.annotation.NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Button that calls enableBack on the map view model.
     */
    @androidx.annotation.NonNull
    private final android.widget.Button textView8;

    public FragmentWaitClientBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the view tree from root and fills a 12-slot array, using sIncludes to
        // create the three included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWaitClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field ids, 0 to 5. They match the six cases in onFieldChange and the
        // updateRegistration ids used below.
        super(bindingComponent, root, 6
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find this view.
        this.rootFrame.setTag(null);
        this.mboundView10 = (ru.tallario.plus.client.databinding.ViewOrderMapBinding) bindings[10];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView10);;
        this.mboundView11 = (ru.tallario.plus.client.databinding.ViewOrderMenuBinding) bindings[11];
        setContainedBinding(this.mboundView11);;
        this.mboundView2 = (ru.tallario.plus.client.databinding.DriverMainInfoViewBinding) bindings[9];
        setContainedBinding(this.mboundView2);;
        this.mboundView3 = (android.widget.ViewFlipper) bindings[1];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[2];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ViewFlipper) bindings[3];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[4];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[5];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[6];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[7];
        this.mboundView9.setTag(null);
        this.textView8 = (android.widget.Button) bindings[8];
        this.textView8.setTag(null);
        // Stores this binding on the root view so that looking up a binding from the root finds
        // it.
        setRootTag(root);
        // listeners
        mCallback4 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 2);
        // Both callbacks must exist before invalidateAll, because the first binding pass attaches
        // them to the buttons.
        mCallback3 = new ru.tallario.plus.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces every flag with the all-bindings bit 0x1000. Every mask in executeBindings includes
     * 0x1000, so the next pass rereads and rewrites every view. The three included bindings are
     * also invalidated so they redraw too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        mboundView2.invalidateAll();
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any included binding still has
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner down to each included binding so their lifecycle-aware registrations
     * work alongside this one's.
     */
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the variable id: 33 sets the map view model, 68 the wait view model and 34 the
     * menu view model. Any other id returns false and changes nothing. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setOrderMapVm((ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm) variable);
        }
        else if (68 == variableId) {
            setWaitClientVm((ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientVm) variable);
        }
        else if (34 == variableId) {
            setOrderMenuVm((ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers a listener under local id 0, which replaces any earlier one, then stores the model
     * and sets bit 0x1. Example: a new map model sets 0x1, and the next pass rebinds the back
     * flipper (mask 0x1011) and the map include (mask 0x1001).
     */
    public void setOrderMapVm(@androidx.annotation.Nullable ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm OrderMapVm) {
        updateRegistration(0, OrderMapVm);
        this.mOrderMapVm = OrderMapVm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Same steps under local id 1 with bit 0x2. Every wait-related mask in executeBindings
     * contains 0x2, so a new model refreshes all of those views.
     */
    public void setWaitClientVm(@androidx.annotation.Nullable ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientVm WaitClientVm) {
        updateRegistration(1, WaitClientVm);
        this.mWaitClientVm = WaitClientVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    /**
     * Same steps under local id 2 with bit 0x4. The only view that depends on this bit is the menu
     * include.
     */
    public void setOrderMenuVm(@androidx.annotation.Nullable ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm OrderMenuVm) {
        updateRegistration(2, OrderMenuVm);
        this.mOrderMenuVm = OrderMenuVm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Sends a change from the observable registered under localFieldId to its handler. Returns
     * true only if a dirty bit was set. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderMapVm((ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm) object, fieldId);
            case 1 :
                return onChangeWaitClientVm((ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientVm) object, fieldId);
            case 2 :
                return onChangeOrderMenuVm((ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm) object, fieldId);
            case 3 :
                return onChangeWaitClientVmTimer((ru.tallario.plus.client.ui.client.orderstate.waitclient.ClientTimerVm) object, fieldId);
            case 4 :
                return onChangeFlow((StateFlow) object, fieldId);
            case 5 :
                return onChangeWaitClientVmDriverDetails((ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverDetailsVm) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, which data binding uses for a change to the whole object, sets the same bit as
     * replacing the model.
     */
    private boolean onChangeOrderMapVm(ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm OrderMapVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 marks the whole model (0x2), field 41 marks firstPageShown (0x40) and field 2 marks
     * hasError (0x80). Any other field is ignored.
     */
    private boolean onChangeWaitClientVm(ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientVm WaitClientVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderMenuVm(ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm OrderMenuVm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 marks the whole timer (0x8). Field 35 marks the label (0x100), 61 the clock text
     * (0x200), 21 elapsedMillis (0x400) and 50 the text (0x800).
     */
    private boolean onChangeWaitClientVmTimer(ru.tallario.plus.client.ui.client.orderstate.waitclient.ClientTimerVm WaitClientVmTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Called when the StateFlow registered under local id 4 emits. It sets 0x10 so the back
     * flipper picks up the new value.
     */
    private boolean onChangeFlow(StateFlow Flow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the driver details sets 0x20, which re-sends the details to the
     * driver-info include.
     */
    private boolean onChangeWaitClientVmDriverDetails(ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverDetailsVm WaitClientVmDriverDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases. First it reads view-model values for the dirty bits, registering
     * nested observables along the way. Then it writes only the views whose masks match. Last, it
     * runs the included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. A change that arrives during this pass
        // sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderMapVm orderMapVm = mOrderMapVm;
        WaitClientVm waitClientVm = mWaitClientVm;
        OrderMenuVm orderMenuVm = mOrderMenuVm;
        // Stays null when the wait model is null, so the driver-info include then gets a null view
        // model.
        DriverDetailsVm waitClientVmDriverDetails = null;
        int firstPageShownChild = 0;
        int backEnabledChild;

        // Mask 0x1011 is orderMapVm, backEnabledFlow or all bindings.
        if ((dirtyFlags & 0x1011L) != 0) {

                // read orderMapVm.backEnabledFlow
                StateFlow flow = ((orderMapVm) != null) ? orderMapVm.getBackEnabledFlow() : null;
                // Collects the flow under local id 4. A null flow drops the earlier registration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, flow);
                // read orderMapVm.backEnabledFlow.getValue()
                boolean flowGetValue = safeUnbox(flow != null ? (java.lang.Boolean) flow.getValue() : null);
                if (flowGetValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // Example: true selects child 1, and false or a missing model selects child 0.
                backEnabledChild = flowGetValue ? 1 : 0;
        }
        else {
            backEnabledChild = 0;
        }

        boolean hasErrorGetValue;
        String waitClientVmTimerClockText;
        String waitClientVmTimerLabel;
        String waitClientVmTimerText;
        int waitClientVmTimerTextVisibility;
        int waitTimeTextColor;
        // Mask 0x1fea covers the wait model, its timer, driver details, firstPageShown, hasError,
        // the four timer fields and all bindings.
        if ((dirtyFlags & 0x1feaL) != 0) {

                // read waitClientVm.hasError
                hasErrorGetValue = ((dirtyFlags & 0x1082L) != 0 && waitClientVm != null) ? waitClientVm.getHasError() : false;

            if ((dirtyFlags & 0x1f0aL) != 0) {

                // read waitClientVm.timer
                ClientTimerVm waitClientVmTimer = ((waitClientVm) != null) ? waitClientVm.getTimer() : null;
                // Registering the timer under local id 3 routes its field changes to
                // onChangeWaitClientVmTimer. A null timer drops the previous listener.
                updateRegistration(3, waitClientVmTimer);

                // read waitClientVm.timer.clockText
                waitClientVmTimerClockText = ((dirtyFlags & 0x120aL) != 0 && waitClientVmTimer != null) ? waitClientVmTimer.getClockText() : null;

                if ((dirtyFlags & 0x180aL) != 0) {
                    // read waitClientVm.timer.text
                    waitClientVmTimerText = (waitClientVmTimer != null) ? waitClientVmTimer.getText() : null;
                    // A null timer also gives null text, so the view is hidden.
                    boolean waitClientVmTimerTextJavaLangStringNull = waitClientVmTimerText == null;
                    if (waitClientVmTimerTextJavaLangStringNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                    // read waitClientVm.timer.text == null ? View.GONE : View.VISIBLE
                    waitClientVmTimerTextVisibility = waitClientVmTimerTextJavaLangStringNull ? View.GONE : View.VISIBLE;
                }
                else {
                    waitClientVmTimerText = null;
                    waitClientVmTimerTextVisibility = 0;
                }

                if ((dirtyFlags & 0x140aL) != 0) {
                    // read waitClientVm.timer.elapsedMillis > 0
                    boolean late = ((waitClientVmTimer != null) ? waitClientVmTimer.getElapsedMillis() : 0L) > 0L;
                    if (late) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                    // The colour resource is resolved through the context of mboundView8.
                    waitTimeTextColor = getColorFromResource(this.mboundView8, late ? R.color.late_time : R.color.waiting_time);
                }
                else {
                    waitTimeTextColor = 0;
                }

                // read waitClientVm.timer.label
                waitClientVmTimerLabel = ((dirtyFlags & 0x110aL) != 0 && waitClientVmTimer != null) ? waitClientVmTimer.getLabel() : null;
            }
            else {
                waitClientVmTimerLabel = null;
                waitClientVmTimerClockText = null;
                waitClientVmTimerText = null;
                waitTimeTextColor = 0;
                waitClientVmTimerTextVisibility = 0;
            }

            if ((dirtyFlags & 0x1042L) != 0) {
                // read waitClientVm.firstPageShown
                boolean firstPageShown = waitClientVm != null && waitClientVm.getClientNotified();
                if (firstPageShown) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // Example: a notified client selects child 0 and any other case selects child 1.
                firstPageShownChild = firstPageShown ? 0 : 1;
            }

            if ((dirtyFlags & 0x1022L) != 0) {
                // read waitClientVm.driverDetails
                if (waitClientVm != null) {
                    waitClientVmDriverDetails = waitClientVm.getDriverDetails();
                }
                // Local id 5 tracks the driver details. Null drops any earlier listener.
                updateRegistration(5, waitClientVmDriverDetails);
            }
        }
        else {
            // No wait-related bit is set, so none of these values is written below.
            waitClientVmTimerLabel = null;
            waitClientVmTimerClockText = null;
            waitClientVmTimerText = null;
            waitTimeTextColor = 0;
            waitClientVmTimerTextVisibility = 0;
            hasErrorGetValue = false;
        }

        // The menu include receives the model here and binds it when executeBindingsOn runs at the
        // end.
        if ((dirtyFlags & 0x1004L) != 0) {
            this.mboundView11.setOrderMenuVm(orderMenuVm);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            FlipperAdapter.showChild(this.mboundView3, backEnabledChild);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            this.mboundView10.setOrderMapVm(orderMapVm);
        }
        if ((dirtyFlags & 0x1022L) != 0) {
            this.mboundView2.setViewModel(waitClientVmDriverDetails);
        }
        if ((dirtyFlags & 0x1042L) != 0) {
            FlipperAdapter.showChild(this.mboundView5, firstPageShownChild);
        }
        // Listeners are attached only on a full pass. They read the current view model at click
        // time, so replacing a model needs no new listener.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.mboundView6.setOnClickListener(mCallback3);
            this.textView8.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1082L) != 0) {
            // The button is enabled only while hasError is true, and it is disabled for a null
            // model.
            this.mboundView6.setEnabled(hasErrorGetValue);
        }
        if ((dirtyFlags & 0x110aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, waitClientVmTimerLabel);
        }
        if ((dirtyFlags & 0x120aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, waitClientVmTimerClockText);
        }
        if ((dirtyFlags & 0x140aL) != 0) {
            this.mboundView8.setTextColor(waitTimeTextColor);
        }
        // Visibility is set along with the text, so null text hides the view and clears it.
        if ((dirtyFlags & 0x180aL) != 0) {
            this.mboundView9.setVisibility(waitClientVmTimerTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, waitClientVmTimerText);
        }
        // Included bindings run after this pass has set their variables, so they see the new
        // values.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from mCallback3 and 2 from mCallback4. Each case copies the field into
        // a local once, so the null check and the call use the same model. A null model makes the
        // tap do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // waitClientVm
                ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientVm waitClientVm = mWaitClientVm;
                // waitClientVm != null
                boolean waitClientVmJavaLangObjectNull = false;



                waitClientVmJavaLangObjectNull = (waitClientVm) != (null);
                if (waitClientVmJavaLangObjectNull) {




                    // Runs only when a wait model is bound.
                    waitClientVm.confirmArrival();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // orderMapVm
                ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm orderMapVm = mOrderMapVm;
                // orderMapVm != null
                boolean orderMapVmJavaLangObjectNull = false;



                orderMapVmJavaLangObjectNull = (orderMapVm) != (null);
                if (orderMapVmJavaLangObjectNull) {




                    // Runs only when a map model is bound.
                    orderMapVm.enableBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderMapVm
        flag 1 (0x2L): waitClientVm
        flag 2 (0x4L): orderMenuVm
        flag 3 (0x8L): waitClientVm.timer
        flag 4 (0x10L): orderMapVm.backEnabledFlow
        flag 5 (0x20L): waitClientVm.driverDetails
        flag 6 (0x40L): waitClientVm.firstPageShown
        flag 7 (0x80L): waitClientVm.hasError
        flag 8 (0x100L): waitClientVm.timer.label
        flag 9 (0x200L): waitClientVm.timer.clockText
        flag 10 (0x400L): waitClientVm.timer.elapsedMillis
        flag 11 (0x800L): waitClientVm.timer.text
        flag 12 (0x1000L): all bindings
    flag mapping end*/
}
