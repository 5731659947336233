/*
 * Declares the typed holder for the BLE list dialog layout under the data binding library. It
 * exposes the close image, the list, the add and ignore texts and the title. The library creates
 * the concrete subclass for the layout id passed below. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.device_dialog_x35_ble_list. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScrollTextView;

public abstract class DeviceDialogX35BleListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final JARecyclerView rvList;

  @NonNull
  public final ScrollTextView tvAdd;

  @NonNull
  public final ScrollTextView tvIgnore;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called by the library's concrete subclass. _localFieldCount tells ViewDataBinding how many
   * observed local fields to track, and the five views are stored as given.
   */
  protected DeviceDialogX35BleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIv, JARecyclerView rvList, ScrollTextView tvAdd,
      ScrollTextView tvIgnore, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.rvList = rvList;
    this.tvAdd = tvAdd;
    this.tvIgnore = tvIgnore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DeviceDialogX35BleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attach handling is not done here; root and attachToRoot go straight to inflateInternal along
    // with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35BleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceDialogX35BleListBinding>inflateInternal(inflater, R.layout.device_dialog_x35_ble_list, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceDialogX35BleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload, which inflates with a null root and no attach, so the
    // result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35BleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceDialogX35BleListBinding>inflateInternal(inflater, R.layout.device_dialog_x35_ble_list, null, false, component);
  }

  public static DeviceDialogX35BleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDialogX35BleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the library builds for the view, so the cast
    // assumes the view was inflated from this same layout.
    return (DeviceDialogX35BleListBinding)bind(component, view, R.layout.device_dialog_x35_ble_list);
  }
}
