/*
 * Declares the abstract binding for a simple check settings row: it exposes the check image and
 * the title view, plus a bindable item that a subclass binds in setItem. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with the x35_main_item_device_setting_simple_check
 * layout, and each bind overload ends in the base bind with that same layout. Overloads without a
 * component argument use DataBindingUtil's default component.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public abstract class X35MainItemDeviceSettingSimpleCheckBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView checkIv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    @Bindable
    protected X35SettingItem mItem;

    /**
     * _localFieldCount is the number of observable fields the subclass registers. The two views
     * are supplied by the subclass after it has located them in the inflated layout.
     */
    protected X35MainItemDeviceSettingSimpleCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView checkIv
        , androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIv = checkIv;
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(@Nullable X35SettingItem Item);

    @Nullable
    public X35SettingItem getItem() {
        return mItem;
    }

    @NonNull
    public static X35MainItemDeviceSettingSimpleCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static X35MainItemDeviceSettingSimpleCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((X35MainItemDeviceSettingSimpleCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_item_device_setting_simple_check, root, attachToRoot, component));
    }

    @NonNull
    public static X35MainItemDeviceSettingSimpleCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static X35MainItemDeviceSettingSimpleCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the root's layout params from a
        // parent are not applied.
        return ((X35MainItemDeviceSettingSimpleCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_item_device_setting_simple_check, null, false, component));
    }

    /**
     * Binds to a view already inflated from this layout, using the default component.
     */
    public static X35MainItemDeviceSettingSimpleCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static X35MainItemDeviceSettingSimpleCheckBinding bind(@NonNull View view, @Nullable Object component) {
        return (X35MainItemDeviceSettingSimpleCheckBinding)bind(component, view, R.layout.x35_main_item_device_setting_simple_check);
    }
}
