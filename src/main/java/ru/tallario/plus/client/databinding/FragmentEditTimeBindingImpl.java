/*
 * Binds an EditTimeVm to a title text, three WheelView wheels and a save button. Each vm property
 * has its own dirty bit, and executeBindings reads only the flagged getters before setting wheel
 * adapters, wheel values and the title. The three inverse listeners write wheel selections back to
 * the vm. The first wheel carries dateAdapter and dayOffset, the second hourAdapter and hour, and
 * the third minuteAdapter and minute. dirtyFlags is shared between the change callbacks and the
 * binding pass and is guarded by the instance lock.
 */
package ru.tallario.plus.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.taxi42.client.R;

import ru.tallario.plus.client.generated.callback.OnClickListener;
import ru.tallario.plus.client.ui.client.edittime.DateAdapter;
import ru.tallario.plus.client.ui.client.edittime.EditTimeVm;
import ru.tallario.plus.client.ui.client.edittime.MinuteAdapter;
import ru.tallario.plus.client.ui.client.edittime.WheelBinding;
import ru.tallario.plus.client.ui.common.widget.wheel.WheelView;
import ru.tallario.plus.client.ui.common.widget.wheel.adapters.NumericWheelAdapter;

public class FragmentEditTimeBindingImpl extends FragmentEditTimeBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * The first wheel's value is written back as the day offset, matching executeBindings, which
     * fills this wheel from dateAdapter and dayOffset.
     */
    private InverseBindingListener hourListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int value = WheelBinding.getValue(hourWheel);
            EditTimeVm vm = FragmentEditTimeBindingImpl.this.vm;
            if (vm != null) {
                vm.setDayOffset(value);
            }
        }
    };
    /**
     * The second wheel's value goes back to the vm as the hour, the same property that sets its
     * position.
     */
    private InverseBindingListener minuteListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int value = WheelBinding.getValue(minuteWheel);
            EditTimeVm vm = FragmentEditTimeBindingImpl.this.vm;
            if (vm != null) {
                vm.setHour(value);
            }
        }
    };
    /**
     * The third wheel's value goes back to the vm as the minute.
     */
    private InverseBindingListener periodListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int value = WheelBinding.getValue(periodWheel);
            EditTimeVm vm = FragmentEditTimeBindingImpl.this.vm;
            if (vm != null) {
                vm.setMinute(value);
            }
        }
    };
    /**
     * Bit set of pending work. 0x1 means the vm was replaced or all its properties changed, 0x2 to
     * 0x80 each stand for one vm property, and 0x100 means a full rebind that also wires the
     * listeners.
     */
    private long dirtyFlags;

    static {

        // The toolbar is mapped by id to slot 6, which holds the ViewStub wrapped in the
        // constructor.
        viewsWithIds.put(R.id.toolbar, 6);
    }

    private final LinearLayout container;
    private final TextView titleView;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView periodWheel;
    private final Button saveButton;
    private final View.OnClickListener saveClickListener;

    public FragmentEditTimeBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, includes, viewsWithIds));
    }


    private FragmentEditTimeBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1,

                new ViewStubProxy((ViewStub) bindings[6])
        );

        this.dirtyFlags = -1;
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        hourWheel = (WheelView) bindings[2];
        hourWheel.setTag(null);
        minuteWheel = (WheelView) bindings[3];
        minuteWheel.setTag(null);
        periodWheel = (WheelView) bindings[4];
        periodWheel.setTag(null);
        saveButton = (Button) bindings[5];
        saveButton.setTag(null);
        viewStub.setContainingBinding(this);
        setRootTag(root);

        saveClickListener = new OnClickListener(this, 1);

        // This replaces the -1 set above with 0x100, which every mask in executeBindings includes,
        // so the first pass reads every getter and wires the listeners.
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

            dirtyFlags = 0x100L;
        }
        requestRebind();
    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
        case 0:

            return onChangeVm((EditTimeVm) object, fieldId);
        }
        return false;
    }

    /**
     * Property ids map to bits as follows: 61 timeText, 13 dateAdapter, 12 dayOffset, 27
     * hourAdapter, 26 hour, 37 minuteAdapter and 36 minute. Id 0 sets 0x1, which every read mask
     * contains. Unknown ids return false.
     */
    private boolean onChangeVm(EditTimeVm instanceVm, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 36) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 68 selects the vm, and any other id returns false.
        if (68 == variableId) {
            setVm((EditTimeVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(EditTimeVm vm) {
        // Re-registers the property listener on local slot 0, so the new vm's changes reach
        // onFieldChange.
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

        // Only one click listener exists (id 1, on save), so the source id is not checked and
        // every click confirms.
        EditTimeVm vm = this.vm;
        if (vm != null) {
            vm.confirm();
        }
    }


    @Override

    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes reported during the pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations

        NumericWheelAdapter hourAdapter = null;
        int dayOffset = 0;
        int hour = 0;
        DateAdapter dateAdapter = null;
        String timeText = null;
        MinuteAdapter minuteAdapter = null;
        int minute = 0;
        EditTimeVm vm = this.vm;
        // end field declarations


        if ((dirtyFlags & 0x1ffL) != 0) {


            // For example, the vm reporting property 26 sets 0x20. Only mask 0x121 matches it, so
            // only getHour is read and only the second wheel's value is set.
            if ((dirtyFlags & 0x111L) != 0) {

                    // read vm.hourAdapter
                    hourAdapter = vm != null ? vm.getHourAdapter(): null;
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    // read vm.dateAdapter
                    dateAdapter = vm != null ? vm.getDateAdapter(): null;
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    // read vm.hour
                    hour = vm != null ? vm.getHour() : 0;
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    // read vm.minute
                    minute = vm != null ? vm.getMinute() : 0;
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    // vm.timeText
                    timeText = vm != null ? vm.getTimeText(): null;
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    // read vm.minuteAdapter
                    minuteAdapter = vm != null ? vm.getMinuteAdapter() : null;
            }

            // With a null vm the defaults are applied: null adapters and title, and value 0 on all
            // three wheels.
            if ((dirtyFlags & 0x109L) != 0) {

                        // vm.dayOffset
                        dayOffset = vm != null ? vm.getDayOffset() : 0;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x103L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, timeText);
        }
        // Each wheel gets its adapter before its value in this pass, so when both bits are set the
        // value is applied against the new adapter.
        if ((dirtyFlags & 0x105L) != 0) {

            WheelBinding.setAdapter(this.hourWheel, dateAdapter);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            WheelBinding.setValue(this.hourWheel, dayOffset);
        }
        // The wheel listeners and the save click are attached only on a full rebind.
        if ((dirtyFlags & 0x100L) != 0) {

            WheelBinding.bindValueListener(this.hourWheel, hourListener);
            WheelBinding.bindValueListener(this.minuteWheel, minuteListener);
            WheelBinding.bindValueListener(this.periodWheel, periodListener);
            this.saveButton.setOnClickListener(saveClickListener);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            WheelBinding.setAdapter(this.minuteWheel, hourAdapter);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            WheelBinding.setValue(this.minuteWheel, hour);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            WheelBinding.setAdapter(this.periodWheel, minuteAdapter);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            WheelBinding.setValue(this.periodWheel, minute);
        }
        // Once the stub has been inflated, its binding is flushed in the same pass.
        if (this.viewStub.getBinding() != null) {
            executeBindingsOn(this.viewStub.getBinding());
        }
    }
}
