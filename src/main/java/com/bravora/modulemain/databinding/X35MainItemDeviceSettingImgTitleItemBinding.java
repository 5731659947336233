/*
 * Declares the typed binding for a settings row with a title image, a title, a description and a
 * right-hand area. It keeps eight layout children as final fields, including a constraint Barrier
 * and a Space used for layout, plus the bound item. Its static inflate and bind factories all
 * resolve to the x35_main_item_device_setting_img_title_item layout. The overloads without a
 * component use DataBindingUtil's default component, and setItem is left to a concrete subclass.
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

public abstract class X35MainItemDeviceSettingImgTitleItemBinding extends ViewDataBinding {
    /**
     * Barrier and Space are layout helpers that belong to the view hierarchy but show no item
     * data.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierRightImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivNextArrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivRightIcon;
    @NonNull
    public final android.widget.Space spaceRightImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDec;
    @NonNull
    public final com.bravora.commonutils.weight.AdjustTextView tvRightText;
    @NonNull
    public final com.bravora.commonutils.weight.ScrollTextView tvTitle;
    /**
     * Current row item; it is written by the subclass's setItem and returned unchanged by getItem.
     */
    @Bindable
    protected com.bravora.modulemain.pojo.X35SettingItem mItem;
    /**
     * The subclass passes each view already cast to the declared type, together with the number of
     * observables the base class tracks.
     */
    protected X35MainItemDeviceSettingImgTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrierRightImage
        , androidx.appcompat.widget.AppCompatImageView imTitle
        , androidx.appcompat.widget.AppCompatImageView ivNextArrow
        , androidx.appcompat.widget.AppCompatImageView ivRightIcon
        , android.widget.Space spaceRightImage
        , androidx.appcompat.widget.AppCompatTextView tvDec
        , com.bravora.commonutils.weight.AdjustTextView tvRightText
        , com.bravora.commonutils.weight.ScrollTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierRightImage = barrierRightImage;
        this.imTitle = imTitle;
        this.ivNextArrow = ivNextArrow;
        this.ivRightIcon = ivRightIcon;
        this.spaceRightImage = spaceRightImage;
        this.tvDec = tvDec;
        this.tvRightText = tvRightText;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the item and arrange for the views to be refreshed from it.
     */
    public abstract void setItem(@Nullable com.bravora.modulemain.pojo.X35SettingItem Item);
    @Nullable
    public com.bravora.modulemain.pojo.X35SettingItem getItem() {
        return mItem;
    }
    @NonNull
    public static X35MainItemDeviceSettingImgTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainItemDeviceSettingImgTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding registered for this layout
        // id.
        return (X35MainItemDeviceSettingImgTitleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_item_device_setting_img_title_item, root, attachToRoot, component);
    }
    @NonNull
    public static X35MainItemDeviceSettingImgTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainItemDeviceSettingImgTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the row itself.
        return (X35MainItemDeviceSettingImgTitleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_item_device_setting_img_title_item, null, false, component);
    }
    public static X35MainItemDeviceSettingImgTitleItemBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static X35MainItemDeviceSettingImgTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (X35MainItemDeviceSettingImgTitleItemBinding)bind(component, view, R.layout.x35_main_item_device_setting_img_title_item);
    }
}
