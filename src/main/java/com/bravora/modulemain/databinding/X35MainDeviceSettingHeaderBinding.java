/*
 * Declares the binding for the header layout: twenty-five final view references, one bindable
 * header info value with a getter, and static factories that inflate that layout or bind an
 * existing view tree of it. The implementing subclass hands the views in, already mapped, through
 * the protected constructor. setData is abstract, so storing the value and refreshing the views
 * happen in that subclass. Because the constructor is protected, callers get instances only
 * through inflate or bind, which pick the concrete class via the data binding library.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.bean.X35DevSettingHeaderInfo;

public abstract class X35MainDeviceSettingHeaderBinding extends ViewDataBinding {

    /**
     * The fields are public and final: callers reach header views directly, and the references
     * never change once the subclass constructor has run.
     */
    public final SwitchButton cbHeaderDev;
    public final LinearLayout headerFwLayout;
    public final LinearLayout headerIdLayout;
    public final ConstraintLayout headerInfoLayout;
    public final RelativeLayout headerNameLayout;
    public final AppCompatImageView headerSignalWeakIv;
    public final ConstraintLayout headerSignalWeakTipsLayout;
    public final AppCompatTextView headerSignalWeakTv;
    public final ImageView ivCameraAvatar;
    public final AppCompatImageView ivDevFirmwareVersionCopy;
    public final AppCompatImageView ivDevIdCopy;
    public final LinearLayout llNetworkType;
    public final RadioButton rbNetwork4g;
    public final RadioButton rbNetworkAuto;
    public final RadioButton rbNetworkWifi;
    public final RadioGroup rgNetworkType;
    public final TextView tvDevConnectStatus;
    public final TextView tvDevFirmwareVersion;
    public final TextView tvDevId;
    public final AppCompatTextView tvDevInfoAccent;
    public final AppCompatTextView tvDevInfoSignal;
    public final AppCompatTextView tvDevModel;
    public final AppCompatTextView tvDevName;
    public final TextView tvDevType;
    public final AppCompatTextView tvNetworkRemind;

    /**
     * Parameter order must match the order in which the subclass passes the mapped views; two
     * views of the same type swapped there would compile yet bind the wrong widget.
     */
    protected X35MainDeviceSettingHeaderBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, SwitchButton cbHeaderDev, LinearLayout headerFwLayout,
                                                LinearLayout headerIdLayout, ConstraintLayout headerInfoLayout,
                                                RelativeLayout headerNameLayout, AppCompatImageView headerSignalWeakIv,
                                                ConstraintLayout headerSignalWeakTipsLayout, AppCompatTextView headerSignalWeakTv,
                                                ImageView ivCameraAvatar, AppCompatImageView ivDevFirmwareVersionCopy,
                                                AppCompatImageView ivDevIdCopy, LinearLayout llNetworkType, RadioButton rbNetwork4g,
                                                RadioButton rbNetworkAuto, RadioButton rbNetworkWifi, RadioGroup rgNetworkType,
                                                TextView tvDevConnectStatus, TextView tvDevFirmwareVersion, TextView tvDevId,
                                                AppCompatTextView tvDevInfoAccent, AppCompatTextView tvDevInfoSignal,
                                                AppCompatTextView tvDevModel, AppCompatTextView tvDevName, TextView tvDevType,
                                                AppCompatTextView tvNetworkRemind) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register listeners on.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbHeaderDev = cbHeaderDev;
        this.headerFwLayout = headerFwLayout;
        this.headerIdLayout = headerIdLayout;
        this.headerInfoLayout = headerInfoLayout;
        this.headerNameLayout = headerNameLayout;
        this.headerSignalWeakIv = headerSignalWeakIv;
        this.headerSignalWeakTipsLayout = headerSignalWeakTipsLayout;
        this.headerSignalWeakTv = headerSignalWeakTv;
        this.ivCameraAvatar = ivCameraAvatar;
        this.ivDevFirmwareVersionCopy = ivDevFirmwareVersionCopy;
        this.ivDevIdCopy = ivDevIdCopy;
        this.llNetworkType = llNetworkType;
        this.rbNetwork4g = rbNetwork4g;
        this.rbNetworkAuto = rbNetworkAuto;
        this.rbNetworkWifi = rbNetworkWifi;
        this.rgNetworkType = rgNetworkType;
        this.tvDevConnectStatus = tvDevConnectStatus;
        this.tvDevFirmwareVersion = tvDevFirmwareVersion;
        this.tvDevId = tvDevId;
        this.tvDevInfoAccent = tvDevInfoAccent;
        this.tvDevInfoSignal = tvDevInfoSignal;
        this.tvDevModel = tvDevModel;
        this.tvDevName = tvDevName;
        this.tvDevType = tvDevType;
        this.tvNetworkRemind = tvNetworkRemind;
    }

    public abstract void setData(@Nullable X35DevSettingHeaderInfo data);

    @Nullable
    public X35DevSettingHeaderInfo getData() {
        // Returns the stored object itself, not a value read back from the views, and stays null
        // until a value is assigned.
        return mData;
    }

    @Nullable
    @Bindable
    protected X35DevSettingHeaderInfo mData;

    @NonNull
    public static X35MainDeviceSettingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which is null when none was
        // configured.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static X35MainDeviceSettingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated variant takes the component as a plain Object; inflateInternal checks and
        // casts it to the component type, inflates the header layout and returns its binding.
        return (X35MainDeviceSettingHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_device_setting_header, root, attachToRoot, component);
    }

    @NonNull
    public static X35MainDeviceSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static X35MainDeviceSettingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the inflated header has no parent and no parent-derived
        // layout params until the caller adds it.
        return (X35MainDeviceSettingHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_device_setting_header, null, false, component);
    }

    public static X35MainDeviceSettingHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static X35MainDeviceSettingHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the header layout; the result is cast to this type, which
        // holds only when that layout id maps to this binding.
        return (X35MainDeviceSettingHeaderBinding) bind(component, view, R.layout.x35_main_device_setting_header);
    }
}
