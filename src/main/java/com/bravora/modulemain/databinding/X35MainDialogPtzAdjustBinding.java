/*
 * Declares the data binding type for the x35_main_dialog_ptz_adjust layout, holding its cancel,
 * confirm and content text views as final fields set once by the constructor. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id, and those
 * calls return the concrete subclass. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainDialogPtzAdjustBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvCancel;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvContent;

    /**
     * _localFieldCount is passed through to ViewDataBinding, and the view arguments are stored as
     * given with no null check.
     */
    protected X35MainDialogPtzAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView tvCancel, AppCompatTextView tvConfirm, AppCompatTextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @NonNull
    public static X35MainDialogPtzAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static X35MainDialogPtzAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The deprecated component overloads are where inflation actually happens; the others only
        // supply the default component.
        return ViewDataBinding.<X35MainDialogPtzAdjustBinding>inflateInternal(inflater, R.layout.x35_main_dialog_ptz_adjust, parent, attachToParent, component);
    }

    @NonNull
    public static X35MainDialogPtzAdjustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static X35MainDialogPtzAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the root is returned unattached.
        return ViewDataBinding.<X35MainDialogPtzAdjustBinding>inflateInternal(inflater, R.layout.x35_main_dialog_ptz_adjust, null, false, component);
    }

    public static X35MainDialogPtzAdjustBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static X35MainDialogPtzAdjustBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding that bind builds for this view and layout id, cast to this type.
        return (X35MainDialogPtzAdjustBinding)bind(component, view, R.layout.x35_main_dialog_ptz_adjust);
    }
}
