/*
 * Declares the views and bindable state of the brightness dialog layout, along with static
 * factories that create a binding or attach one to it. The four protected m-fields hold the
 * progress value, its display string and two seek-bar handlers. Subclasses implement the abstract
 * setters, while the getters here just return whatever was last stored. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component and delegate to
 * the deprecated overloads, which name R.layout.x35_main_dialog_frames_brightness.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.bravora.modulemain.R;

public abstract class X35MainDialogFramesBrightnessBinding extends ViewDataBinding {

    /**
     * These views come from the inflated layout and are handed in by the subclass constructor.
     * They are final and fixed for the binding's lifetime.
     */
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvConfirm;
    @NonNull
    public final TextView valueTv;

    /**
     * Holds 0 until setProgress runs. getProgress returns this stored value, not the seek bar's
     * live position.
     */
    @Bindable
    protected int mProgress;
    /**
     * Text shown beside the seek bar; it may be null.
     */
    @Bindable
    protected String mProgressStr;
    @Bindable
    protected SeekBarBindingAdapter.OnProgressChanged mOnProgressChanged;
    @Bindable
    protected SeekBarBindingAdapter.OnStopTrackingTouch mOnStopTrackingTouch;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass will watch.
     */
    protected X35MainDialogFramesBrightnessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatSeekBar seekBar, AppCompatTextView titleTv, AppCompatTextView tvCancel,
        AppCompatTextView tvConfirm, TextView valueTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seekBar = seekBar;
        this.titleTv = titleTv;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.valueTv = valueTv;
    }

    public abstract void setProgress(int Progress);
    public int getProgress() {
        return mProgress;
    }

    public abstract void setProgressStr(@Nullable String ProgressStr);
    public String getProgressStr() {
        return mProgressStr;
    }

    public abstract void setOnProgressChanged(@Nullable SeekBarBindingAdapter.OnProgressChanged OnProgressChanged);
    public SeekBarBindingAdapter.OnProgressChanged getOnProgressChanged() {
        return mOnProgressChanged;
    }

    public abstract void setOnStopTrackingTouch(@Nullable SeekBarBindingAdapter.OnStopTrackingTouch OnStopTrackingTouch);
    public SeekBarBindingAdapter.OnStopTrackingTouch getOnStopTrackingTouch() {
        return mOnStopTrackingTouch;
    }

    @NonNull
    public static X35MainDialogFramesBrightnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesBrightnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<X35MainDialogFramesBrightnessBinding>inflateInternal(inflater, R.layout.x35_main_dialog_frames_brightness, root, attachToRoot, component);
    }
    @NonNull
    public static X35MainDialogFramesBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesBrightnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with no parent leaves the root view unattached, and no parent layout
        // parameters are applied to it.
        return ViewDataBinding.<X35MainDialogFramesBrightnessBinding>inflateInternal(inflater, R.layout.x35_main_dialog_frames_brightness, null, false, component);
    }
    @NonNull
    public static X35MainDialogFramesBrightnessBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from this layout instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesBrightnessBinding bind(@NonNull View view, @Nullable Object component) {
        return (X35MainDialogFramesBrightnessBinding)bind(component, view, R.layout.x35_main_dialog_frames_brightness);
    }
}
