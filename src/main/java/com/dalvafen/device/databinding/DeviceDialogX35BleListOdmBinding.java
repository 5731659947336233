/*
 * Declares the data-binding holder for the alternate BLE list dialog layout,
 * device_dialog_x35_ble_list_odm. Its fields match the other list dialog: close image, list, add
 * and ignore texts, and title. The library fills these fields in a concrete subclass it picks from
 * the layout id. Each public inflate or bind overload delegates to ViewDataBinding with that
 * layout id. When no component is passed, DataBindingUtil.getDefaultComponent() is used.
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

public abstract class DeviceDialogX35BleListOdmBinding extends ViewDataBinding {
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
   * Only the library's concrete subclass calls this. The base constructor receives the component,
   * the root and the number of observed local fields before the views are stored.
   */
  protected DeviceDialogX35BleListOdmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeIv, JARecyclerView rvList,
      ScrollTextView tvAdd, ScrollTextView tvIgnore, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.rvList = rvList;
    this.tvAdd = tvAdd;
    this.tvIgnore = tvIgnore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DeviceDialogX35BleListOdmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, so attaching is done by inflateInternal
    // rather than by this class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35BleListOdmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceDialogX35BleListOdmBinding>inflateInternal(inflater, R.layout.device_dialog_x35_ble_list_odm, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceDialogX35BleListOdmBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null root and false, giving a detached view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35BleListOdmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceDialogX35BleListOdmBinding>inflateInternal(inflater, R.layout.device_dialog_x35_ble_list_odm, null, false, component);
  }

  public static DeviceDialogX35BleListOdmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDialogX35BleListOdmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having come from device_dialog_x35_ble_list_odm, because that
    // id selects the binding class the library returns.
    return (DeviceDialogX35BleListOdmBinding)bind(component, view, R.layout.device_dialog_x35_ble_list_odm);
  }
}
