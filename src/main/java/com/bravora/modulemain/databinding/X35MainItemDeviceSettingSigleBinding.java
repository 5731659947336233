/*
 * Declares the view references and the bound X35SettingItem for the single-item settings row
 * layout. Its static inflate and bind methods turn that layout into a typed binding through
 * ViewDataBinding, and a subclass supplies setItem and the code that pushes item values into the
 * views.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

/**
 * The base class only stores the views and the item; any work of copying values into those views
 * belongs to a subclass.
 */
public abstract class X35MainItemDeviceSettingSigleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierRightImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBottomRightIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNextArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRightIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRightIconMax;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivTopRightIcon;
    @NonNull
    public final android.widget.Space spaceRightImage;
    @NonNull
    public final com.bravora.commonutils.weight.AdjustTextView tvRightText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSubtitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitleSubLine;
    /**
     * Set through the subclass's setItem and read back by getItem; it stays null until an item is
     * bound.
     */
    @Bindable
    protected X35SettingItem mItem;

    /**
     * Each view is passed in by the subclass after the layout is scanned, and _localFieldCount
     * tells the base class how many observable slots to track.
     */
    protected X35MainItemDeviceSettingSigleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierRightImage
        , androidx.appcompat.widget.AppCompatImageView ivBottomRightIcon
        , androidx.appcompat.widget.AppCompatImageView ivNextArrow
        , androidx.appcompat.widget.AppCompatImageView ivRightIcon
        , androidx.appcompat.widget.AppCompatImageView ivRightIconMax
        , androidx.appcompat.widget.AppCompatImageView ivTopRightIcon
        , android.widget.Space spaceRightImage
        , com.bravora.commonutils.weight.AdjustTextView tvRightText
        , androidx.appcompat.widget.AppCompatTextView tvSubtitle
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , androidx.appcompat.widget.AppCompatTextView tvTitleSubLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierRightImage = barrierRightImage;
        this.ivBottomRightIcon = ivBottomRightIcon;
        this.ivNextArrow = ivNextArrow;
        this.ivRightIcon = ivRightIcon;
        this.ivRightIconMax = ivRightIconMax;
        this.ivTopRightIcon = ivTopRightIcon;
        this.spaceRightImage = spaceRightImage;
        this.tvRightText = tvRightText;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvTitleSubLine = tvTitleSubLine;
    }
    /**
     * Implementations are expected to store the item in mItem and schedule a rebind of the views.
     */
    public abstract void setItem(@Nullable X35SettingItem Item);
    @Nullable
    public X35SettingItem getItem() {
        return mItem;
    }
    @NonNull
    public static X35MainItemDeviceSettingSigleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainItemDeviceSettingSigleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the row layout and returns its binding; attachToRoot decides
        // whether the row is added to root right away.
        return (X35MainItemDeviceSettingSigleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_item_device_setting_sigle, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static X35MainItemDeviceSettingSigleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainItemDeviceSettingSigleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false means the row is inflated detached, so its layout params
        // are not taken from any container.
        return (X35MainItemDeviceSettingSigleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_item_device_setting_sigle, null, false, bindingComponent);
    }
    @NonNull
    public static X35MainItemDeviceSettingSigleBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout, using the default binding
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainItemDeviceSettingSigleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id is passed so that binding checks the view against this row layout before
        // the typed result is returned.
        return (X35MainItemDeviceSettingSigleBinding)bind(bindingComponent, view, R.layout.x35_main_item_device_setting_sigle);
    }
}
