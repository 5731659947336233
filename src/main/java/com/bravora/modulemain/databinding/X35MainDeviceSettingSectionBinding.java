/*
 * Binds one row of the device setting list to a single X35SettingItem. It exposes the title and
 * right-text views and leaves setItem to a subclass. Instances come either from inflate, which
 * inflates R.layout.x35_main_device_setting_section, or from bind on a view of that layout. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public abstract class X35MainDeviceSettingSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * The item last passed to setItem, or null before the first call; getItem returns it unchanged.
   */
  @Bindable
  protected X35SettingItem mItem;

  /**
   * The subclass passes 1 for _localFieldCount, because it observes the item for property changes.
   */
  protected X35MainDeviceSettingSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvRightText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable X35SettingItem item);

  @Nullable
  public X35SettingItem getItem() {
    return mItem;
  }

  @NonNull
  public static X35MainDeviceSettingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDeviceSettingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDeviceSettingSectionBinding>inflateInternal(inflater, R.layout.x35_main_device_setting_section, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDeviceSettingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDeviceSettingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller must add the returned root to a parent
    // itself.
    return ViewDataBinding.<X35MainDeviceSettingSectionBinding>inflateInternal(inflater, R.layout.x35_main_device_setting_section, null, false, component);
  }

  public static X35MainDeviceSettingSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDeviceSettingSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the view under this layout id and casts it to this type.
    return (X35MainDeviceSettingSectionBinding)bind(component, view, R.layout.x35_main_device_setting_section);
  }
}
