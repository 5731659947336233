/*
 * Declares the views of a setting row that shows a check image beside a title, a subtitle and
 * right text, and binds them to an X35SettingItem held in mItem. The constructor stores the four
 * views as public final fields. setItem is left to a subclass, while getItem returns what that
 * subclass stored. Instances come from the inflate overloads, which inflate
 * x35_main_item_device_setting_check through ViewDataBinding.inflateInternal, or from bind, which
 * wraps a view already inflated from that layout. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public abstract class X35MainItemDeviceSettingCheckBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected X35SettingItem mItem;

  /**
   * The local field count goes straight to ViewDataBinding and sets how many observable slots a
   * subclass may register.
   */
  protected X35MainItemDeviceSettingCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView checkIv, TextView tvRightText, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIv = checkIv;
    this.tvRightText = tvRightText;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable X35SettingItem item);

  @Nullable
  public X35SettingItem getItem() {
    return mItem;
  }

  @NonNull
  public static X35MainItemDeviceSettingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDeviceSettingCheckBinding>inflateInternal(inflater, R.layout.x35_main_item_device_setting_check, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDeviceSettingCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDeviceSettingCheckBinding>inflateInternal(inflater, R.layout.x35_main_item_device_setting_check, null, false, component);
  }

  /**
   * Reuses a view already inflated from this layout rather than creating a new one.
   */
  public static X35MainItemDeviceSettingCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDeviceSettingCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainItemDeviceSettingCheckBinding)bind(component, view, R.layout.x35_main_item_device_setting_check);
  }
}
