/*
 * Declares the views of one device setting row and its bindable X35SettingItem, and provides
 * inflate and bind helpers that tie them to the x35_main_item_device_setting layout. The
 * constructor sets each view once as a public final field: title, subtitle, right text, right icon
 * and next arrow, plus a barrier and a space that get no bound values. The subclass implements
 * setItem, which stores into mItem for getItem to return. Overloads without a component argument
 * use DataBindingUtil's default component.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.weight.AdjustTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

public abstract class X35MainItemDeviceSettingBinding extends ViewDataBinding {

  @NonNull
  public final Barrier barrierRightImage;

  @NonNull
  public final AppCompatImageView ivNextArrow;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final Space spaceRightImage;

  @NonNull
  public final AdjustTextView tvRightText;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected X35SettingItem mItem;

  /**
   * Receives views that the subclass has already located. Each argument must match the cast the
   * subclass applies to its slot in the bindings array.
   */
  protected X35MainItemDeviceSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrierRightImage, AppCompatImageView ivNextArrow,
      AppCompatImageView ivRightIcon, Space spaceRightImage, AdjustTextView tvRightText,
      TextView tvSubtitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierRightImage = barrierRightImage;
    this.ivNextArrow = ivNextArrow;
    this.ivRightIcon = ivRightIcon;
    this.spaceRightImage = spaceRightImage;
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
  public static X35MainItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDeviceSettingBinding>inflateInternal(inflater, R.layout.x35_main_item_device_setting, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDeviceSettingBinding>inflateInternal(inflater, R.layout.x35_main_item_device_setting, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, without inflating it again.
   */
  public static X35MainItemDeviceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDeviceSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainItemDeviceSettingBinding)bind(component, view, R.layout.x35_main_item_device_setting);
  }
}
