/*
 * Holds references to the five views of the x35_main_dialog_frames_night_node_tips layout: three
 * text lines plus cancel and confirm text views. It also provides static inflate and bind
 * factories for that layout. It declares no bindable variables, so callers fill the views
 * themselves through these fields. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which do the work.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainDialogFramesNightNodeTipsBinding extends ViewDataBinding {

    @NonNull
    public final TextView text1Tv;
    @NonNull
    public final TextView text2Tv;
    @NonNull
    public final TextView text3Tv;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvConfirm;

    /**
     * The subclass passes in the views it found in the inflated layout. They are final and fixed
     * for the binding's lifetime.
     */
    protected X35MainDialogFramesNightNodeTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView text1Tv, TextView text2Tv, TextView text3Tv, AppCompatTextView tvCancel,
        AppCompatTextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text1Tv = text1Tv;
        this.text2Tv = text2Tv;
        this.text3Tv = text3Tv;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static X35MainDialogFramesNightNodeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesNightNodeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<X35MainDialogFramesNightNodeTipsBinding>inflateInternal(inflater, R.layout.x35_main_dialog_frames_night_node_tips, root, attachToRoot, component);
    }
    @NonNull
    public static X35MainDialogFramesNightNodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesNightNodeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root is left unattached.
        return ViewDataBinding.<X35MainDialogFramesNightNodeTipsBinding>inflateInternal(inflater, R.layout.x35_main_dialog_frames_night_node_tips, null, false, component);
    }
    @NonNull
    public static X35MainDialogFramesNightNodeTipsBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from this layout instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesNightNodeTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (X35MainDialogFramesNightNodeTipsBinding)bind(component, view, R.layout.x35_main_dialog_frames_night_node_tips);
    }
}
