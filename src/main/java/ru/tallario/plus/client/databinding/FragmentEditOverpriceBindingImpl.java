/*
 * Binds an EditOverpriceVm to a layout in both directions. The layout has a view flipper, a radio
 * group of preset amounts, a price text input and two buttons. Vm property changes arrive through
 * onFieldChange, set bits in dirtyFlags and ask for a rebind. executeBindings then reads only the
 * vm getters whose bits are set and pushes those values to the views. User edits flow back through
 * the two inverse listeners, and clicks through onViewClick. dirtyFlags is shared by these paths
 * and is only touched under the instance lock.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import org.taxi42.client.R;

import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.ui.client.editbait.EditOverpriceVm;
import ru.tallario.plus.client.ui.client.editbait.FocusBinding;
import ru.tallario.plus.client.ui.client.editbait.RadioGroupBinding;
import ru.tallario.plus.client.ui.dialogs.FlipperAdapter;

public class FragmentEditOverpriceBindingImpl extends FragmentEditOverpriceBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Reverse direction for the radio group: the checked value is written to the vm as its amount,
     * and the change is dropped while no vm is attached.
     */
    private InverseBindingListener radioGroupListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int value = RadioGroupBinding.getCheckedValue(radioGroup);
            EditOverpriceVm vm = FragmentEditOverpriceBindingImpl.this.vm;
            if (vm != null) {
                vm.setAmount(value);
            }
        }
    };
    /**
     * Reverse direction for the price input: the current text goes to setCustomText, and it is
     * dropped while vm is null.
     */
    private InverseBindingListener priceTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String str = TextViewBindingAdapter.getTextString(priceInput);
            EditOverpriceVm vm = FragmentEditOverpriceBindingImpl.this.vm;
            if (vm != null) {
                vm.setCustomText(str);
            }
        }
    };
    /**
     * Bit set of pending work. 0x1 means the vm was replaced or all its properties changed, 0x2 to
     * 0x20 each stand for one vm property (see onChangeVm), and 0x40 means a full rebind that also
     * wires the listeners.
     */
    private long dirtyFlags;

    static {

        // The toolbar is found by id rather than by tag and lands in slot 6 of the seven-slot
        // bindings array, which the constructor wraps as the ViewStubProxy.
        viewsWithIds.put(R.id.toolbar, 6);
    }

    private final LinearLayout container;
    private final ViewFlipper flipper;
    private final RadioGroup radioGroup;
    private final Button backButton;
    private final TextInputEditText priceInput;
    private final Button saveButton;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener saveClickListener;

    public FragmentEditOverpriceBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, includes, viewsWithIds));
    }


    private FragmentEditOverpriceBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for observing the vm.
        super(dataBindingComponent, root, 1,

                new ViewStubProxy((ViewStub) bindings[6])
        );

        this.dirtyFlags = -1;
        container = (LinearLayout) bindings[0];
        // Clearing the tag frees it once mapBindings has located the view.
        container.setTag(null);
        flipper = (ViewFlipper) bindings[1];
        flipper.setTag(null);
        radioGroup = (RadioGroup) bindings[2];
        radioGroup.setTag(null);
        backButton = (Button) bindings[3];
        backButton.setTag(null);
        priceInput = (TextInputEditText) bindings[4];
        priceInput.setTag(null);
        saveButton = (Button) bindings[5];
        saveButton.setTag(null);
        viewStub.setContainingBinding(this);
        setRootTag(root);

        // The numbers 1 and 2 are the source ids that onViewClick switches on.
        backClickListener = new OnClickListener(this, 1);
        saveClickListener = new OnClickListener(this, 2);

        // This replaces the -1 above with 0x40, which every mask in executeBindings includes, so
        // the first pass reads every getter and attaches the listeners.
        invalidateAll();

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 0x40L;
        }
        requestRebind();
    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
        case 0:

            return onChangeVm((EditOverpriceVm) object, fieldId);
        }
        return false;
    }

    /**
     * Each vm property id gets its own bit. Id 0 sets the same bit as swapping the vm, and every
     * read mask contains that bit, so all views refresh. Unknown ids return false and leave the
     * flags unchanged.
     */
    private boolean onChangeVm(EditOverpriceVm instanceVm, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 68 is the vm variable id, and any other id is rejected by returning false.
        if (68 == variableId) {
            setVm((EditOverpriceVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(EditOverpriceVm vm) {
        // Moves the property listener from the previous vm to the new one in local slot 0, so
        // later changes of this vm reach onFieldChange.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }


    @Override
    public final void onViewClick(int sourceViewId, View callbackViewArg) {

        // Id 1 is the back button, which turns on custom input, and id 2 is the save button, which
        // submits. Clicks while no vm is bound do nothing.
        switch (sourceViewId) {
        case 1: {

            EditOverpriceVm vm = this.vm;
            if (vm != null) {
                vm.enableCustomInput();
            }
            break;
        }
        case 2: {

            EditOverpriceVm vm = this.vm;
            if (vm != null) {
                vm.submit();
            }
            break;
        }
        }
    }


    @Override

    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes reported during this pass set
        // fresh bits that are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations

        boolean listVisible = false;
        int flipperChild = 0;
        boolean customMode = false;
        List<Integer> presetOptions = null;

        int amount = 0;
        String customText = null;
        EditOverpriceVm vm = this.vm;
        // end field declarations


        if ((dirtyFlags & 0x7fL) != 0) {


            // Each read is guarded by its property bit plus 0x1 and 0x40. For example, a change of
            // property 47 sets 0x8, which only the amount mask 0x49 matches, so only getAmount is
            // called and only setCheckedValue runs below.
            if ((dirtyFlags & 0x45L) != 0) {

                    // vm.presetOptions
                    presetOptions = vm != null ? vm.getPresetOptions() : null;
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    // vm.amount
                    amount = vm != null ? vm.getAmount() : 0;
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    // vm.isCustomMode
                    customMode = vm != null ? vm.getCustomMode() : false;
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    // vm.customText
                    customText = vm != null ? vm.getCustomText() : null;
            }

            // With no vm the defaults are pushed to the views: listVisible false gives flipper
            // child 1, the options and text are null, the amount is 0 and focus is off.
            if ((dirtyFlags & 0x43L) != 0) {

                        // vm.isListVisible
                        listVisible = vm != null ? vm.getListVisible() : false;
                if((dirtyFlags & 0x43L) != 0) {
                    if(listVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                        // the flipper shows its first child while the list is visible

                        flipperChild = listVisible ? 0 : 1;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            FlipperAdapter.showChild(this.flipper, flipperChild);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // This runs before setCheckedValue in the same pass, so when both bits are dirty the
            // amount is applied to the rebuilt buttons.
            RadioGroupBinding.populateRadioButtons(this.radioGroup, presetOptions);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            RadioGroupBinding.setCheckedValue(this.radioGroup, amount);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners and click handlers are attached only on a full rebind (0x40), not on each
            // property change.
            RadioGroupBinding.setCheckedListener(this.radioGroup, radioGroupListener);
            this.backButton.setOnClickListener(backClickListener);
            TextViewBindingAdapter.setTextWatcher(this.priceInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, priceTextListener);
            this.saveButton.setOnClickListener(saveClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.priceInput, customText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            FocusBinding.setFocus(this.priceInput, customMode);
        }
        // Once the stub has been inflated, its own binding is flushed in the same pass; before
        // that this step does nothing.
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
    }
}
