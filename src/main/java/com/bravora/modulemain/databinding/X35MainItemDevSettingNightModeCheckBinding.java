/*
 * Holds the five views of a night-mode option row and declares no bindable variables, so it has no
 * setters and serves only as typed access to the views. The static factories inflate the layout by
 * its id or attach to a view already inflated from it, going through ViewDataBinding and casting
 * the result.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Binding for x35_main_item_dev_setting_night_mode_check. X35DevSettingNightModeAdapter fills the
 * row by id through its view holder.
 */
public abstract class X35MainItemDevSettingNightModeCheckBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so only View methods are available through it.
   */
  @NonNull
  public final View dividerHead;

  /**
   * The layout's root view itself, which the subclass takes from slot 0.
   */
  @NonNull
  public final LinearLayout itemRootLl;

  @NonNull
  public final ImageView ivNextArrow;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is 0 in the subclass, since nothing is observed.
   */
  protected X35MainItemDevSettingNightModeCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerHead, LinearLayout itemRootLl, ImageView ivNextArrow,
      TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerHead = dividerHead;
    this.itemRootLl = itemRootLl;
    this.ivNextArrow = ivNextArrow;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static X35MainItemDevSettingNightModeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot mean the same as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingNightModeCheckBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_check, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingNightModeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingNightModeCheckBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_check, null, false, component);
  }

  public static X35MainItemDevSettingNightModeCheckBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout; the cast relies on the library returning the
    // binding registered for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingNightModeCheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (X35MainItemDevSettingNightModeCheckBinding)bind(component, view, R.layout.x35_main_item_dev_setting_night_mode_check);
  }
}
