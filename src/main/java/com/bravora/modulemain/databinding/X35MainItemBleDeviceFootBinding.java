/*
 * Declares the data-binding type for the x35_main_item_ble_device_foot layout, with one text view,
 * operateTv, and one bindable variable holding the button text. Its static inflate and bind
 * methods ask the data-binding library to build an instance for that layout. setButtonText is left
 * to a subclass, which stores the text and schedules the view update.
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

@SuppressWarnings("unchecked")
public abstract class X35MainItemBleDeviceFootBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView operateTv;

  /**
   * Holds the value last passed to setButtonText; getButtonText returns this field, not the text
   * currently shown in the view.
   */
  @Bindable
  protected CharSequence mButtonText;

  protected X35MainItemBleDeviceFootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView operateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operateTv = operateTv;
  }

  public abstract void setButtonText(@Nullable CharSequence buttonText);

  @Nullable
  public CharSequence getButtonText() {
    return mButtonText;
  }

  @NonNull
  public static X35MainItemBleDeviceFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.x35_main_item_ble_device_foot, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static X35MainItemBleDeviceFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library builds for it, typed
    // here as this class.
    return ViewDataBinding.<X35MainItemBleDeviceFootBinding>inflateInternal(inflater, R.layout.x35_main_item_ble_device_foot, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemBleDeviceFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.x35_main_item_ble_device_foot, null, false, component)
   */
  @NonNull
  @Deprecated
  public static X35MainItemBleDeviceFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<X35MainItemBleDeviceFootBinding>inflateInternal(inflater, R.layout.x35_main_item_ble_device_foot, null, false, component);
  }

  public static X35MainItemBleDeviceFootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static X35MainItemBleDeviceFootBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the cast assumes the library returns a binding of this
    // type for it.
    return (X35MainItemBleDeviceFootBinding)bind(component, view, R.layout.x35_main_item_ble_device_foot);
  }
}
