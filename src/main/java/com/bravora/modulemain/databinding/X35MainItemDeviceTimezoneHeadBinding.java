/*
 * Holds the views of the timezone head layout (the search row, its edit text, and the search and
 * cancel icons) in final fields set once by the constructor. Every static inflate and bind ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id, and the data binding library
 * creates the concrete binding for that id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainItemDeviceTimezoneHeadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelIv;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final LinearLayout searchLl;

  /**
   * _localFieldCount goes to the base class, where it sets how many observable slots the concrete
   * binding can register.
   */
  protected X35MainItemDeviceTimezoneHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cancelIv, EditText searchEdt,
      AppCompatImageView searchIv, LinearLayout searchLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIv = cancelIv;
    this.searchEdt = searchEdt;
    this.searchIv = searchIv;
    this.searchLl = searchLl;
  }

  @NonNull
  public static X35MainItemDeviceTimezoneHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent stored, which is
    // null if it was never called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceTimezoneHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; when root is null attachToRoot
    // must be false.
    return ViewDataBinding.<X35MainItemDeviceTimezoneHeadBinding>inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_device_timezone_head, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDeviceTimezoneHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDeviceTimezoneHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so layout params declared on the layout's root element are ignored
    // until the view is added somewhere.
    return ViewDataBinding.<X35MainItemDeviceTimezoneHeadBinding>inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_device_timezone_head, null, false, component);
  }

  public static X35MainItemDeviceTimezoneHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDeviceTimezoneHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout; the base bind call looks up the binding by layout id
    // and the result is cast to this type.
    return (X35MainItemDeviceTimezoneHeadBinding)bind(component, view, com.bravora.modulemain.R.layout.x35_main_item_device_timezone_head);
  }
}
