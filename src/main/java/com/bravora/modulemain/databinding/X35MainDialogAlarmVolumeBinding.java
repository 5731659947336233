/*
 * Binds the alarm volume dialog layout. It holds typed references to the layout's seek bar and
 * five text views, and declares four bindable variables: an int progress, a display string and two
 * seek bar listeners. The setters are abstract. X35MainDialogAlarmVolumeBindingImpl implements
 * each one by storing the value, marking it dirty and scheduling a rebind, and that rebind pushes
 * progress into the seek bar and the string into valueTv. The static inflate and bind methods all
 * use the same layout resource, with the default binding component unless a caller supplies one.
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

public abstract class X35MainDialogAlarmVolumeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvAudition;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final TextView valueTv;

  /**
   * Holds the last value passed to setProgress. Dragging the seek bar does not write back here, so
   * this can differ from the bar's live position.
   */
  @Bindable
  protected int mProgress;

  /**
   * Text shown in valueTv. It is set separately from mProgress, so callers must keep the two in
   * step themselves.
   */
  @Bindable
  protected String mProgressStr;

  /**
   * The Impl reads this listener when a seek bar event fires, not at bind time, so a replacement
   * takes effect on the next event.
   */
  @Bindable
  protected SeekBarBindingAdapter.OnProgressChanged mOnProgressChanged;

  @Bindable
  protected SeekBarBindingAdapter.OnStopTrackingTouch mOnStopTrackingTouch;

  protected X35MainDialogAlarmVolumeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatSeekBar seekBar, AppCompatTextView titleTv,
      AppCompatTextView tvAudition, AppCompatTextView tvCancel, AppCompatTextView tvConfirm,
      TextView valueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.titleTv = titleTv;
    this.tvAudition = tvAudition;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.valueTv = valueTv;
  }

  /**
   * The change reaches the views only when pending bindings run, not during this call.
   */
  public abstract void setProgress(int progress);

  public int getProgress() {
    return mProgress;
  }

  public abstract void setProgressStr(String progressStr);

  public String getProgressStr() {
    return mProgressStr;
  }

  public abstract void setOnProgressChanged(
      SeekBarBindingAdapter.OnProgressChanged onProgressChanged);

  public SeekBarBindingAdapter.OnProgressChanged getOnProgressChanged() {
    return mOnProgressChanged;
  }

  public abstract void setOnStopTrackingTouch(
      SeekBarBindingAdapter.OnStopTrackingTouch onStopTrackingTouch);

  public SeekBarBindingAdapter.OnStopTrackingTouch getOnStopTrackingTouch() {
    return mOnStopTrackingTouch;
  }

  @NonNull
  public static X35MainDialogAlarmVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogAlarmVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let a caller supply its own binding component; the other overloads
    // pass the default one through to here.
    return ViewDataBinding.<X35MainDialogAlarmVolumeBinding>inflateInternal(inflater, R.layout.x35_main_dialog_alarm_volume, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogAlarmVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogAlarmVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return ViewDataBinding.<X35MainDialogAlarmVolumeBinding>inflateInternal(inflater, R.layout.x35_main_dialog_alarm_volume, null, false, component);
  }

  public static X35MainDialogAlarmVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDialogAlarmVolumeBinding bind(@NonNull View view, @Nullable Object component) {
    return (X35MainDialogAlarmVolumeBinding)bind(component, view, R.layout.x35_main_dialog_alarm_volume);
  }
}
