/*
 * Declares the reset footer's views and its one bindable text value, and offers ways to get an
 * instance: the inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * bind wraps a view that is already inflated. A subclass supplies setButtonText, which stores into
 * mButtonText, and getButtonText reads that field back. Overloads without a component argument
 * pass DataBindingUtil's default component.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainItemDeviceResetFootBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView resetTv;

  @Bindable
  protected CharSequence mButtonText;

  protected X35MainItemDeviceResetFootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView resetTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resetTv = resetTv;
  }

  public abstract void setButtonText(
      @Nullable CharSequence buttonText);

  @Nullable
  public CharSequence getButtonText() {
    return mButtonText;
  }

  @NonNull
  public static X35MainItemDeviceResetFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceResetFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDeviceResetFootBinding>inflateInternal(inflater, R.layout.x35_main_item_device_reset_foot, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDeviceResetFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceResetFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDeviceResetFootBinding>inflateInternal(inflater, R.layout.x35_main_item_device_reset_foot, null, false, component);
  }

  /**
   * Binds a view already inflated from x35_main_item_device_reset_foot instead of inflating a new
   * one, and uses the default component.
   */
  public static X35MainItemDeviceResetFootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDeviceResetFootBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainItemDeviceResetFootBinding)bind(component, view, R.layout.x35_main_item_device_reset_foot);
  }
}
