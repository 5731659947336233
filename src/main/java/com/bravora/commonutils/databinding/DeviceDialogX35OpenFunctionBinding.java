/*
 * Declares the data-binding type for the open-function dialog layout: six public view fields plus
 * static methods that inflate or bind that layout. The concrete object is built by the data
 * binding library through inflateInternal or ViewDataBinding.bind, which pass the found views to
 * the protected constructor. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent and forwards to the deprecated overload that takes one.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.ScrollTextView;

public abstract class DeviceDialogX35OpenFunctionBinding extends ViewDataBinding {
  @NonNull
  public final ScrollTextView btnLeftTv;

  @NonNull
  public final ScrollTextView btnRightTv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatImageView functionIv;

  @NonNull
  public final LinearLayout functionLl;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * DeviceDialogX35OpenFunctionBindingImpl passes 0.
   */
  protected DeviceDialogX35OpenFunctionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollTextView btnLeftTv, ScrollTextView btnRightTv,
      AppCompatTextView contentTv, AppCompatImageView functionIv, LinearLayout functionLl,
      AppCompatTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeftTv = btnLeftTv;
    this.btnRightTv = btnRightTv;
    this.contentTv = contentTv;
    this.functionIv = functionIv;
    this.functionLl = functionLl;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DeviceDialogX35OpenFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35OpenFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag and returns the
    // binding the library creates for it.
    return ViewDataBinding.<DeviceDialogX35OpenFunctionBinding>inflateInternal(inflater, R.layout.device_dialog_x35_open_function, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceDialogX35OpenFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35OpenFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root the inflated view stays detached and gets no layout params from a container.
    return ViewDataBinding.<DeviceDialogX35OpenFunctionBinding>inflateInternal(inflater, R.layout.device_dialog_x35_open_function, null, false, component);
  }

  public static DeviceDialogX35OpenFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDialogX35OpenFunctionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind resolves the binding for this layout id; the cast assumes the view was
    // inflated from that layout.
    return (DeviceDialogX35OpenFunctionBinding)bind(component, view, R.layout.device_dialog_x35_open_function);
  }
}
