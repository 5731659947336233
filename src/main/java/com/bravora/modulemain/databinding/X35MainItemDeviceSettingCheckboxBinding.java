/*
 * Declares the typed binding for the checkbox settings row. It holds the row's five child views (a
 * SwitchButton, a help icon and three text views) as final fields, plus the bound item. Its static
 * inflate and bind factories all resolve to the x35_main_item_device_setting_checkbox layout. The
 * overloads without a component pass DataBindingUtil's default component, and setItem is left to
 * the concrete subclass.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainItemDeviceSettingCheckboxBinding extends ViewDataBinding {
    @NonNull
    public final com.bravora.commonutils.weight.SwitchButton cbRight;
    @NonNull
    public final android.widget.ImageView ivHelp;
    @NonNull
    public final android.widget.TextView tvRightText;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Holds the current row item. It is written by the subclass's setItem and read back by
     * getItem.
     */
    @Bindable
    protected com.bravora.modulemain.pojo.X35SettingItem mItem;
    /**
     * The concrete subclass supplies the views already cast from its bindings array. The local
     * field count says how many observables the base class tracks.
     */
    protected X35MainItemDeviceSettingCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.bravora.commonutils.weight.SwitchButton cbRight
        , android.widget.ImageView ivHelp
        , android.widget.TextView tvRightText
        , android.widget.TextView tvSubtitle
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbRight = cbRight;
        this.ivHelp = ivHelp;
        this.tvRightText = tvRightText;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the item, observe it and schedule a rebind.
     */
    public abstract void setItem(@Nullable com.bravora.modulemain.pojo.X35SettingItem Item);
    @Nullable
    public com.bravora.modulemain.pojo.X35SettingItem getItem() {
        return mItem;
    }
    @NonNull
    public static X35MainItemDeviceSettingCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainItemDeviceSettingCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding registered for this layout id.
        return (X35MainItemDeviceSettingCheckboxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_item_device_setting_checkbox, root, attachToRoot, component);
    }
    @NonNull
    public static X35MainItemDeviceSettingCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainItemDeviceSettingCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the row is inflated detached.
        return (X35MainItemDeviceSettingCheckboxBinding)ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_item_device_setting_checkbox, null, false, component);
    }
    /**
     * Wraps a view that has already been inflated from this layout, using the default component.
     */
    public static X35MainItemDeviceSettingCheckboxBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static X35MainItemDeviceSettingCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
        return (X35MainItemDeviceSettingCheckboxBinding)bind(component, view, R.layout.x35_main_item_device_setting_checkbox);
    }
}
