/*
 * Declares the data-binding holder for the open-Bluetooth dialog layout. It exposes a title, a
 * content text and left and right button texts. The concrete subclass that fills these fields is
 * created by the library from R.layout.device_dialog_x35_open_blt. All inflate and bind overloads
 * pass that id to ViewDataBinding. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.ScrollTextView;

public abstract class DeviceDialogX35OpenBltBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final ScrollTextView tvBtnLeft;

  @NonNull
  public final ScrollTextView tvBtnRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The library's subclass passes the component, the root and its observed-field count to the base
   * class first, then the four views are stored as given.
   */
  protected DeviceDialogX35OpenBltBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView contentTv, ScrollTextView tvBtnLeft,
      ScrollTextView tvBtnRight, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DeviceDialogX35OpenBltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot reach inflateInternal unchanged, so attaching is the library's job.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35OpenBltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceDialogX35OpenBltBinding>inflateInternal(inflater, R.layout.device_dialog_x35_open_blt, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceDialogX35OpenBltBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null root and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35OpenBltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceDialogX35OpenBltBinding>inflateInternal(inflater, R.layout.device_dialog_x35_open_blt, null, false, component);
  }

  public static DeviceDialogX35OpenBltBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDialogX35OpenBltBinding bind(@NonNull View view, @Nullable Object component) {
    // Because the layout id chooses the binding class, this cast only holds for views inflated
    // from device_dialog_x35_open_blt.
    return (DeviceDialogX35OpenBltBinding)bind(component, view, R.layout.device_dialog_x35_open_blt);
  }
}
