/*
 * Gives typed access to a check box and a title text in x35_main_item_dev_setting_select_simple,
 * with the usual entry points. The inflate overloads end in inflateInternal with this layout id.
 * bind wraps a view already inflated from the layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The class declares no bindable variable, so the check
 * state and the title are set through the two final fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Binding for x35_main_item_dev_setting_select_simple. The warning-tone list fills it through its
 * view holder, by id.
 */
public abstract class X35MainItemDevSettingSelectSimpleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox itemCheckbox;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the check box first and the title second. _localFieldCount sizes
   * ViewDataBinding's table of observed fields.
   */
  protected X35MainItemDevSettingSelectSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox itemCheckbox, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCheckbox = itemCheckbox;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static X35MainItemDevSettingSelectSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was ever set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingSelectSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the view is also added to
    // it.
    return ViewDataBinding.<X35MainItemDevSettingSelectSimpleBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_select_simple, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingSelectSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingSelectSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view has no parent layout parameters until the
    // caller adds it.
    return ViewDataBinding.<X35MainItemDevSettingSelectSimpleBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_select_simple, null, false, component);
  }

  public static X35MainItemDevSettingSelectSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingSelectSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (X35MainItemDevSettingSelectSimpleBinding)bind(component, view, R.layout.x35_main_item_dev_setting_select_simple);
  }
}
