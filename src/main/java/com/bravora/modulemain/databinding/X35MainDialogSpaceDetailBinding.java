/*
 * Declares the data binding type for the x35_main_dialog_space_detail layout, exposing eight views
 * as final fields plus a bindable X35DevSettingStorageVM model. The model is written only through
 * the abstract setModel, which the concrete subclass returned by inflateInternal or bind
 * implements. getModel returns whatever mModel last held. Every inflate and bind overload ends in
 * a ViewDataBinding call with this layout id, passing DataBindingUtil.getDefaultComponent() when
 * no component is given.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.weight.CirclePercentView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingStorageVM;

public abstract class X35MainDialogSpaceDetailBinding extends ViewDataBinding {

    @Bindable
    protected X35DevSettingStorageVM mModel;

    @NonNull
    public final AppCompatImageView ivRightIcon;

    @NonNull
    public final AppCompatTextView noTfTv;

    @NonNull
    public final CirclePercentView processCpv;

    @NonNull
    public final LinearLayout statusLl;

    @NonNull
    public final AppCompatTextView statusTv;

    @NonNull
    public final AppCompatTextView totalSpaceTv;

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvDescriptionTip;

    /**
     * The subclass passes views in this parameter order, so swapping two views of the same type
     * would bind the wrong view to a field with no error.
     */
    protected X35MainDialogSpaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivRightIcon, AppCompatTextView noTfTv, CirclePercentView processCpv,
        LinearLayout statusLl, AppCompatTextView statusTv, AppCompatTextView totalSpaceTv,
        AppCompatTextView tvCancel, AppCompatTextView tvDescriptionTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRightIcon = ivRightIcon;
        this.noTfTv = noTfTv;
        this.processCpv = processCpv;
        this.statusLl = statusLl;
        this.statusTv = statusTv;
        this.totalSpaceTv = totalSpaceTv;
        this.tvCancel = tvCancel;
        this.tvDescriptionTip = tvDescriptionTip;
    }

    /**
     * Left to the concrete subclass; this class never writes mModel itself.
     */
    public abstract void setModel(@Nullable X35DevSettingStorageVM model);

    @Nullable
    public X35DevSettingStorageVM getModel() {
        return mModel;
    }

    @NonNull
    public static X35MainDialogSpaceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplies the default component and forwards to the deprecated overload, where inflation
        // actually happens.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static X35MainDialogSpaceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<X35MainDialogSpaceDetailBinding>inflateInternal(inflater, R.layout.x35_main_dialog_space_detail, parent, attachToParent, component);
    }

    @NonNull
    public static X35MainDialogSpaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static X35MainDialogSpaceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root.
        return ViewDataBinding.<X35MainDialogSpaceDetailBinding>inflateInternal(inflater, R.layout.x35_main_dialog_space_detail, null, false, component);
    }

    public static X35MainDialogSpaceDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static X35MainDialogSpaceDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // bind returns the binding for this view and layout id, cast to this type.
        return (X35MainDialogSpaceDetailBinding)bind(component, view, R.layout.x35_main_dialog_space_detail);
    }
}
