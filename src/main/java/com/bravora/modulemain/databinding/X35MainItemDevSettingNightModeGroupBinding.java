/*
 * Gives typed access to the night-mode group row: one title TextView, plus static factories that
 * either inflate that layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding with the layout id x35_main_item_dev_setting_night_mode_group. The shorter
 * overloads supply DataBindingUtil's default component, so a custom component can only enter
 * through the deprecated forms.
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

import com.bravora.modulemain.R;

/**
 * Binding for x35_main_item_dev_setting_night_mode_group. X35DevSettingNightModeAdapter fills the
 * row by id through its view holder.
 */
public abstract class X35MainItemDevSettingNightModeGroupBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it never changes for the life of the binding.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the view found for tv_title; _localFieldCount is the number of observed
   * fields, which the subclass gives as zero.
   */
  protected X35MainItemDevSettingNightModeGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static X35MainItemDevSettingNightModeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout params to the inflated row, and the row is also added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<X35MainItemDevSettingNightModeGroupBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_group, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingNightModeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the row detached and without layout params taken from a
    // parent.
    return ViewDataBinding.<X35MainItemDevSettingNightModeGroupBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_group, null, false, component);
  }

  public static X35MainItemDevSettingNightModeGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingNightModeGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of this layout.
    return (X35MainItemDevSettingNightModeGroupBinding)bind(component, view, R.layout.x35_main_item_dev_setting_night_mode_group);
  }
}
