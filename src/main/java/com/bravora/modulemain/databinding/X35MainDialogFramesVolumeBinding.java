/*
 * Declares the views and bindable state of the volume dialog layout. The views are a seek bar, its
 * value label, a title, and cancel and confirm text views; the state is a progress value, its
 * display string and a progress-change handler. Unlike the brightness binding, it has no
 * stop-tracking handler. Subclasses supply the abstract setters, while the getters here only
 * return the last stored value. The factories without a component pass DataBindingUtil's default
 * component on to the deprecated overloads, which name R.layout.x35_main_dialog_frames_volume.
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

public abstract class X35MainDialogFramesVolumeBinding extends ViewDataBinding {

    /**
     * These views are handed in by the subclass constructor and stay fixed for the binding's
     * lifetime.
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
     * Display text for the value label; it may be null.
     */
    @Bindable
    protected String mProgressStr;
    @Bindable
    protected SeekBarBindingAdapter.OnProgressChanged mOnProgressChanged;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass will watch.
     */
    protected X35MainDialogFramesVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

    @NonNull
    public static X35MainDialogFramesVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<X35MainDialogFramesVolumeBinding>inflateInternal(inflater, R.layout.x35_main_dialog_frames_volume, root, attachToRoot, component);
    }
    @NonNull
    public static X35MainDialogFramesVolumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesVolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is inflated unattached and gets no parent layout
        // parameters.
        return ViewDataBinding.<X35MainDialogFramesVolumeBinding>inflateInternal(inflater, R.layout.x35_main_dialog_frames_volume, null, false, component);
    }
    @NonNull
    public static X35MainDialogFramesVolumeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static X35MainDialogFramesVolumeBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to an existing view already inflated from this layout rather than
        // inflating a new one.
        return (X35MainDialogFramesVolumeBinding)bind(component, view, R.layout.x35_main_dialog_frames_volume);
    }
}
