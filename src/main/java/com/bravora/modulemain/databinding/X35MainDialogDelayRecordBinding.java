/*
 * Defines the typed binding for layout x35_main_dialog_delay_record. It holds twelve view
 * references handed in by the constructor and three bindable values: a progress-change handler, an
 * int progress and a progress string. Subclasses implement the setters so that a change schedules
 * a view update. Static inflate and bind factories create or attach an instance, using either the
 * default binding component or an explicit one.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.bravora.modulemain.R;

public abstract class X35MainDialogDelayRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSeekbarLeft;

  @NonNull
  public final LinearLayout llDelayHelp;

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
  public final AppCompatTextView tvDelayHelp1;

  @NonNull
  public final AppCompatTextView tvDelayHelp2;

  @NonNull
  public final AppCompatTextView tvSeekbarLeft;

  @NonNull
  public final AppCompatTextView tvSeekbarRight;

  @NonNull
  public final TextView valueTv;

  /**
   * The getters below just return these fields; a value reaches the views only after a subclass
   * setter flags it and the next executeBindings runs.
   */
  @Bindable
  protected SeekBarBindingAdapter.OnProgressChanged mOnProgressChanged;

  /**
   * As a primitive int, this is 0 until setProgress is called.
   */
  @Bindable
  protected int mProgress;

  @Bindable
  protected String mProgressStr;

  /**
   * The views arrive already resolved from the layout; _localFieldCount is the number of
   * observable fields the runtime tracks for this binding.
   */
  protected X35MainDialogDelayRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivSeekbarLeft, LinearLayout llDelayHelp,
      AppCompatSeekBar seekBar, AppCompatTextView titleTv, AppCompatTextView tvAudition,
      AppCompatTextView tvCancel, AppCompatTextView tvConfirm, AppCompatTextView tvDelayHelp1,
      AppCompatTextView tvDelayHelp2, AppCompatTextView tvSeekbarLeft,
      AppCompatTextView tvSeekbarRight, TextView valueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSeekbarLeft = ivSeekbarLeft;
    this.llDelayHelp = llDelayHelp;
    this.seekBar = seekBar;
    this.titleTv = titleTv;
    this.tvAudition = tvAudition;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDelayHelp1 = tvDelayHelp1;
    this.tvDelayHelp2 = tvDelayHelp2;
    this.tvSeekbarLeft = tvSeekbarLeft;
    this.tvSeekbarRight = tvSeekbarRight;
    this.valueTv = valueTv;
  }

  /**
   * Subclasses must store the handler and schedule a rebind; a null handler is allowed.
   */
  public abstract void setOnProgressChanged(
      @Nullable SeekBarBindingAdapter.OnProgressChanged onProgressChanged);

  public SeekBarBindingAdapter.OnProgressChanged getOnProgressChanged() {
    return mOnProgressChanged;
  }

  public abstract void setProgress(int progress);

  public int getProgress() {
    return mProgress;
  }

  public abstract void setProgressStr(@Nullable String progressStr);

  public String getProgressStr() {
    return mProgressStr;
  }

  @NonNull
  public static X35MainDialogDelayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogDelayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated tree is returned detached, and the
    // root element's layout parameters are not resolved against any parent.
    return ViewDataBinding.<X35MainDialogDelayRecordBinding>inflateInternal(inflater, R.layout.x35_main_dialog_delay_record, null, false, component);
  }

  @NonNull
  public static X35MainDialogDelayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogDelayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is also added to root.
    return ViewDataBinding.<X35MainDialogDelayRecordBinding>inflateInternal(inflater, R.layout.x35_main_dialog_delay_record, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogDelayRecordBinding bind(@NonNull View view) {
    // Use this when the view tree already exists rather than inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogDelayRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from x35_main_dialog_delay_record.
    return (X35MainDialogDelayRecordBinding)bind(component, view, R.layout.x35_main_dialog_delay_record);
  }
}
