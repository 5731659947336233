/*
 * Declares the typed fields for a schedule screen: the included title bar, the week and hour
 * lists, the schedule grid and three text actions. Every static inflate and bind method resolves
 * to ViewDataBinding's inflate or bind with this layout id. The library then creates the concrete
 * binding, which passes the views to the protected constructor.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.X35ScheduleRecyclerView;

/**
 * Binding for x35_main_activity_dev_setting_excel_schedule: the week header, the hour column and
 * the schedule grid beside it.
 */
public abstract class X35MainActivityDevSettingExcelScheduleBinding extends ViewDataBinding {
  /**
   * This is a child binding for the included title-bar layout, not a view. Its root sits inside
   * this layout.
   */
  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding includeTitle;

  @NonNull
  public final RecyclerView rvHour;

  /**
   * The grid uses the module's own RecyclerView subclass, so the layout must declare that class
   * for this id.
   */
  @NonNull
  public final X35ScheduleRecyclerView rvSchedule;

  @NonNull
  public final RecyclerView rvWeek;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDetectionPeriod;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * _localFieldCount is how many observed fields the base class tracks. The concrete binding
   * passes 1, for the included title bar.
   */
  protected X35MainActivityDevSettingExcelScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, X35MainDevSettingLayoutTitleBarBinding includeTitle,
      RecyclerView rvHour, X35ScheduleRecyclerView rvSchedule, RecyclerView rvWeek,
      TextView tvClear, TextView tvDetectionPeriod, TextView tvSelectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rvHour = rvHour;
    this.rvSchedule = rvSchedule;
    this.rvWeek = rvWeek;
    this.tvClear = tvClear;
    this.tvDetectionPeriod = tvDetectionPeriod;
    this.tvSelectAll = tvSelectAll;
  }

  @NonNull
  public static X35MainActivityDevSettingExcelScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityDevSettingExcelScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it, attaching to root only when attachToRoot
    // is true.
    return ViewDataBinding.<X35MainActivityDevSettingExcelScheduleBinding>inflateInternal(inflater, R.layout.x35_main_activity_dev_setting_excel_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityDevSettingExcelScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityDevSettingExcelScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<X35MainActivityDevSettingExcelScheduleBinding>inflateInternal(inflater, R.layout.x35_main_activity_dev_setting_excel_schedule, null, false, component);
  }

  public static X35MainActivityDevSettingExcelScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityDevSettingExcelScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the library creates for the view. The result is
    // then cast to this type.
    return (X35MainActivityDevSettingExcelScheduleBinding)bind(component, view, R.layout.x35_main_activity_dev_setting_excel_schedule);
  }
}
