/*
 * Binds a device-name dialog layout in two directions. An ObservableField<String> supplied through
 * setDeviceName or setVariable fills both the text and the hint of the EditText etDevName, and
 * text the user types is written back into that same field. Setters and field-change callbacks
 * only set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those
 * bits under the instance lock and applies just the affected view updates. The inverse listener
 * goes onto the EditText on the first full rebind and reads mDeviceName each time it fires, so a
 * field swapped in later receives typed text without reattaching anything.
 */
package com.bravora.modulemain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravora.modulemain.BR;
import com.bravora.modulemain.R;

public class X35MainDialogDevSettingSetDevNameBindingImpl extends X35MainDialogDevSettingSetDevNameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the views without a bound expression get entries here. Slots 0 and 1 are left for
        // the root layout and etDevName, which gives the 6 slots that mapBindings is asked to
        // fill.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.input_ll, 2);
        sViewsWithIds.put(R.id.divider_v, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etDevNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires whenever the EditText text changes. If mDeviceName is null the typed text is
        // dropped; no field is created for it.
        @Override
        public void onChange() {
            // Inverse of deviceName.get()
            //         is deviceName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDevName);
            // localize variables for thread safety
            // deviceName
            androidx.databinding.ObservableField<java.lang.String> deviceName = mDeviceName;
            // deviceName != null
            boolean deviceNameJavaLangObjectNull = false;



            deviceNameJavaLangObjectNull = (deviceName) != (null);
            if (deviceNameJavaLangObjectNull) {




                deviceName.set((java.lang.String) (callbackArg_0));
            }
        }
    };
    // 0x1: deviceName, 0x2: full rebind
    private long mDirtyFlags = -1L;

    public X35MainDialogDevSettingSetDevNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private X35MainDialogDevSettingSetDevNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 watches the deviceName
        // ObservableField. The casts follow the slot numbers set up in sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.etDevName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views show the current field value and the text
        // watcher gets installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.deviceName is accepted, and any other id returns false. A value that is not an
        // ObservableField fails the cast with ClassCastException.
        if (BR.deviceName == variableId) {
            setDeviceName((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceName(@Nullable androidx.databinding.ObservableField<java.lang.String> DeviceName) {
        // Moves the observation in slot 0 to the new field, or drops it when the new field is
        // null. Later changes inside that field then reach onFieldChange.
        updateRegistration(0, DeviceName);
        this.mDeviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceName);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceName(androidx.databinding.ObservableField<java.lang.String> DeviceName, int fieldId) {
        // An ObservableField reports a change of its value with BR._all, so only that id marks
        // deviceName dirty. Any other id is ignored and returns false, which asks for no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        java.lang.String deviceNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> deviceName = mDeviceName;

        // Mask 0x3 covers both a deviceName change and a full rebind. With a null field,
        // deviceNameGet stays null, so the text and hint are both set to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (deviceName != null) {
                    // read deviceName.get()
                    deviceNameGet = deviceName.get();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.etDevName.setHint(deviceNameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDevName, deviceNameGet);
        }
        // Attached only on the full-rebind bit, so assigning a new field later does not add a
        // second watcher.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDevName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etDevNameandroidTextAttrChanged);
        }
    }
}
