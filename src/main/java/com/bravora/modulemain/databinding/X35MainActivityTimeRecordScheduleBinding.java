/*
 * Abstract data binding for the time-record schedule layout that exposes no view references, only
 * two bindable variables: a click listener for adding and a boolean error flag. The static inflate
 * and bind factories all resolve the same layout resource through ViewDataBinding. A concrete
 * subclass implements the abstract setters that store each value and trigger rebinding.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainActivityTimeRecordScheduleBinding extends ViewDataBinding {
  /**
   * Backing field for getOnClickAdd. It stays null until the setter is called.
   */
  @Bindable
  protected View.OnClickListener mOnClickAdd;

  /**
   * A primitive boolean, so it reads false until setShowErr is called, and the getter never
   * returns null.
   */
  @Bindable
  protected boolean mShowErr;

  /**
   * Passes only the root and the local field count; no child views are captured as fields.
   */
  protected X35MainActivityTimeRecordScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickAdd(@Nullable View.OnClickListener onClickAdd);

  @Nullable
  public View.OnClickListener getOnClickAdd() {
    return mOnClickAdd;
  }

  /**
   * Implementations store the flag and request a rebind, so the layout reflects it after the next
   * binding pass.
   */
  public abstract void setShowErr(boolean showErr);

  public boolean getShowErr() {
    return mShowErr;
  }

  @NonNull
  public static X35MainActivityTimeRecordScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityTimeRecordScheduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainActivityTimeRecordScheduleBinding>inflateInternal(inflater, R.layout.x35_main_activity_time_record_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityTimeRecordScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityTimeRecordScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the returned root view
    // itself.
    return ViewDataBinding.<X35MainActivityTimeRecordScheduleBinding>inflateInternal(inflater, R.layout.x35_main_activity_time_record_schedule, null, false, component);
  }

  @NonNull
  public static X35MainActivityTimeRecordScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityTimeRecordScheduleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches this binding to a root view that was already inflated from the same layout.
    return (X35MainActivityTimeRecordScheduleBinding)bind(component, view, R.layout.x35_main_activity_time_record_schedule);
  }
}
