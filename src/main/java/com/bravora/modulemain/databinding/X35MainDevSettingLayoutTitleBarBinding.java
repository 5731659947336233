/*
 * Declares the public side of a title bar binding: four view references, three bindable values
 * (title, right text, right image) with getters, and static factories that inflate or bind the
 * title bar layout. The setters are abstract; the implementing subclass stores each value, marks
 * it dirty and schedules a rebind, while the getters here only read the protected fields. Callers
 * get an instance through inflate or bind, since the constructor is protected.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainDevSettingLayoutTitleBarBinding extends ViewDataBinding {

    public final AppCompatImageView ivTitleBack;
    public final AppCompatImageView ivTitleRight;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView tvTitleRight;

    /**
     * The subclass passes the already-mapped views in this order; the fields are final, so the
     * view references never change after construction.
     */
    protected X35MainDevSettingLayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     AppCompatImageView ivTitleBack, AppCompatImageView ivTitleRight, AppCompatTextView tvTitle,
                                                     AppCompatTextView tvTitleRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTitleBack = ivTitleBack;
        this.ivTitleRight = ivTitleRight;
        this.tvTitle = tvTitle;
        this.tvTitleRight = tvTitleRight;
    }

    public abstract void setTitle(@Nullable CharSequence title);

    @Nullable
    public CharSequence getTitle() {
        return mTitle;
    }

    public abstract void setRightText(@Nullable CharSequence RightText);
    @Nullable
    public CharSequence getRightText() {
        return mRightText;
    }

    public abstract void setRightImage(@Nullable Drawable RightImage);
    @Nullable
    public Drawable getRightImage() {
        return mRightImage;
    }

    @Nullable
    @Bindable
    protected CharSequence mTitle;
    @Nullable
    @Bindable
    protected CharSequence mRightText;
    @Nullable
    @Bindable
    protected Drawable mRightImage;

    @NonNull
    public static X35MainDevSettingLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDevSettingLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the title bar layout and returns its binding; the cast relies
        // on that layout's binding being this type.
        return (X35MainDevSettingLayoutTitleBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_dev_setting_layout_title_bar, root, attachToRoot, component);
    }
    @NonNull
    public static X35MainDevSettingLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDevSettingLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return (X35MainDevSettingLayoutTitleBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.x35_main_dev_setting_layout_title_bar, null, false, component);
    }
    public static X35MainDevSettingLayoutTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static X35MainDevSettingLayoutTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the title bar layout for the lookup and the cast to
        // succeed.
        return (X35MainDevSettingLayoutTitleBarBinding)bind(component, view, R.layout.x35_main_dev_setting_layout_title_bar);
    }
}
