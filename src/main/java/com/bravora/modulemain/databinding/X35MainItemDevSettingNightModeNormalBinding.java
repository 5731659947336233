/*
 * Gives typed access to the plain night-mode row: a title, a subtitle and a next-arrow image. Its
 * static factories inflate x35_main_item_dev_setting_night_mode_normal, or attach to a view
 * inflated from it, through ViewDataBinding. The short forms pass DataBindingUtil's default
 * component on to the deprecated forms, which take the component as an argument. The view fields
 * are filled once by the concrete subclass and stay fixed afterwards.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Binding for x35_main_item_dev_setting_night_mode_normal. X35DevSettingNightModeAdapter fills the
 * row by id through its view holder.
 */
public abstract class X35MainItemDevSettingNightModeNormalBinding extends ViewDataBinding {
  /**
   * Assigned from slot 3 of the subclass's binding array, after the title at 1 and the subtitle at
   * 2.
   */
  @NonNull
  public final ImageView ivNextArrow;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in alphabetical field order, not in the order the views appear in the
   * layout.
   */
  protected X35MainItemDevSettingNightModeNormalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNextArrow, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNextArrow = ivNextArrow;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static X35MainItemDevSettingNightModeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the row
    // itself.
    return ViewDataBinding.<X35MainItemDevSettingNightModeNormalBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_normal, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingNightModeNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated with no parent, so it is detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<X35MainItemDevSettingNightModeNormalBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_normal, null, false, component);
  }

  public static X35MainItemDevSettingNightModeNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingNightModeNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be this layout's root.
    return (X35MainItemDevSettingNightModeNormalBinding)bind(component, view, R.layout.x35_main_item_dev_setting_night_mode_normal);
  }
}
