/*
 * Declares an abstract data-bound dialog layout that exposes seven views and five bindable
 * properties. The properties are a description string, an image int, a level int, a click listener
 * for cancel, and a seek bar stop-tracking listener. Getters read the protected fields directly,
 * while the setters are left to a subclass, which must store the value and schedule a rebind. The
 * static inflate and bind methods pass this layout's id to ViewDataBinding, with either a given
 * component or DataBindingUtil's default.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch;

import com.bravora.modulemain.R;

public abstract class X35MainDialogMoveDetectionLevelSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView closeTv;

  @NonNull
  public final AppCompatTextView distanceCenterTv;

  @NonNull
  public final AppCompatTextView distanceHighTv;

  @NonNull
  public final AppCompatTextView distanceLowTv;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final AppCompatTextView titleTv;

  @Bindable
  protected String mDesText;

  /**
   * As primitive ints, mImage and mLevel read as 0 until a setter is called, and unlike the
   * nullable fields they cannot be unset.
   */
  @Bindable
  protected int mImage;

  @Bindable
  protected int mLevel;

  @Bindable
  protected OnClickListener mOnClickCancel;

  /**
   * OnStopTrackingTouch is the SeekBarBindingAdapter callback that fires when the user releases
   * the seek bar thumb.
   */
  @Bindable
  protected OnStopTrackingTouch mOnStopTrackingTouch;

  protected X35MainDialogMoveDetectionLevelSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView closeTv, AppCompatTextView distanceCenterTv,
      AppCompatTextView distanceHighTv, AppCompatTextView distanceLowTv,
      AppCompatImageView imageView, AppCompatSeekBar seekBar, AppCompatTextView titleTv) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTv = closeTv;
    this.distanceCenterTv = distanceCenterTv;
    this.distanceHighTv = distanceHighTv;
    this.distanceLowTv = distanceLowTv;
    this.imageView = imageView;
    this.seekBar = seekBar;
    this.titleTv = titleTv;
  }

  /**
   * A subclass must keep mDesText in step and request a rebind; the getter only returns the stored
   * value.
   */
  public abstract void setDesText(@Nullable String desText);

  @Nullable
  public String getDesText() {
    return mDesText;
  }

  public abstract void setImage(int image);

  public int getImage() {
    return mImage;
  }

  public abstract void setLevel(int level);

  public int getLevel() {
    return mLevel;
  }

  /**
   * The getter returns the stored listener, which may be null.
   */
  public abstract void setOnClickCancel(@Nullable OnClickListener onClickCancel);

  @Nullable
  public OnClickListener getOnClickCancel() {
    return mOnClickCancel;
  }

  public abstract void setOnStopTrackingTouch(
      @Nullable OnStopTrackingTouch onStopTrackingTouch);

  @Nullable
  public OnStopTrackingTouch getOnStopTrackingTouch() {
    return mOnStopTrackingTouch;
  }

  @NonNull
  public static X35MainDialogMoveDetectionLevelSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogMoveDetectionLevelSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding for its root, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<X35MainDialogMoveDetectionLevelSettingBinding>inflateInternal(inflater, R.layout.x35_main_dialog_move_detection_level_setting, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogMoveDetectionLevelSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogMoveDetectionLevelSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved and the view stays unattached.
    return ViewDataBinding.<X35MainDialogMoveDetectionLevelSettingBinding>inflateInternal(inflater, R.layout.x35_main_dialog_move_detection_level_setting, null, false, component);
  }

  @NonNull
  public static X35MainDialogMoveDetectionLevelSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogMoveDetectionLevelSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be this layout's root, because the base bind resolves the binding from the
    // given layout id before the result is cast.
    return (X35MainDialogMoveDetectionLevelSettingBinding)bind(component, view, R.layout.x35_main_dialog_move_detection_level_setting);
  }
}
