/*
 * Declares the binding for a footer row whose only view is a text button, with one bindable
 * CharSequence for its label. Static inflate and bind methods create the concrete binding from the
 * layout or an existing view. setButtonText, implemented by the subclass, queues the text update.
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

public abstract class X35MainItemDeviceRebootFootBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView rebootTv;

  /**
   * Last value passed to setButtonText, returned unchanged by getButtonText; null until set.
   */
  @Bindable
  protected CharSequence mButtonText;

  /**
   * The subclass passes 0 for _localFieldCount because the text is a plain CharSequence with no
   * observable to listen to.
   */
  protected X35MainItemDeviceRebootFootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView rebootTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rebootTv = rebootTv;
  }

  public abstract void setButtonText(@Nullable CharSequence buttonText);

  @Nullable
  public CharSequence getButtonText() {
    return mButtonText;
  }

  /**
   * root supplies layout parameters, and the row is added to it only when attachToRoot is true.
   */
  @NonNull
  public static X35MainItemDeviceRebootFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceRebootFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDeviceRebootFootBinding>inflateInternal(inflater, R.layout.x35_main_item_device_reboot_foot, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDeviceRebootFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceRebootFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDeviceRebootFootBinding>inflateInternal(inflater, R.layout.x35_main_item_device_reboot_foot, null, false, component);
  }

  /**
   * Only valid for a view inflated from this footer layout, whose id is what selects this binding
   * class.
   */
  public static X35MainItemDeviceRebootFootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDeviceRebootFootBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainItemDeviceRebootFootBinding)bind(component, view, R.layout.x35_main_item_device_reboot_foot);
  }
}
