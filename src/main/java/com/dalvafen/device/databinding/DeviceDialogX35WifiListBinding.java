/*
 * Holds typed references to the eleven views of the device_dialog_x35_wifi_list layout and
 * provides static factories that build an instance from an inflater or from an existing view. The
 * inflate and bind overloads without a component fetch DataBindingUtil's default component and
 * delegate to the overloads that take one. Those overloads pass this layout's id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. DeviceDialogX35WifiListBindingImpl
 * supplies the views through the protected constructor.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.ScrollTextView;

public abstract class DeviceDialogX35WifiListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final JARecyclerView rvList;

  @NonNull
  public final JARecyclerView rvListHistory;

  @NonNull
  public final ScrollTextView tvBtnBottom;

  @NonNull
  public final ScrollTextView tvBtnTop;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvContentHistory;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewDiver;

  /**
   * All fields are final, so each view reference is set once here and cannot be swapped later.
   * _localFieldCount is the number of observable fields the binding tracks, and
   * DeviceDialogX35WifiListBindingImpl passes zero.
   */
  protected DeviceDialogX35WifiListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView loadingIv, TextView loadingTv, LinearLayout loadingView,
      JARecyclerView rvList, JARecyclerView rvListHistory, ScrollTextView tvBtnBottom,
      ScrollTextView tvBtnTop, AppCompatTextView tvContent, AppCompatTextView tvContentHistory,
      AppCompatTextView tvTitle, View viewDiver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIv = loadingIv;
    this.loadingTv = loadingTv;
    this.loadingView = loadingView;
    this.rvList = rvList;
    this.rvListHistory = rvListHistory;
    this.tvBtnBottom = tvBtnBottom;
    this.tvBtnTop = tvBtnTop;
    this.tvContent = tvContent;
    this.tvContentHistory = tvContentHistory;
    this.tvTitle = tvTitle;
    this.viewDiver = viewDiver;
  }

  @NonNull
  public static DeviceDialogX35WifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default binding component, then forwards to the four-argument overload, so both
    // paths inflate the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35WifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceDialogX35WifiListBinding>inflateInternal(inflater, R.layout.device_dialog_x35_wifi_list, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceDialogX35WifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form but with no parent. The overload it calls passes null and
    // false to inflateInternal, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35WifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceDialogX35WifiListBinding>inflateInternal(inflater, R.layout.device_dialog_x35_wifi_list, null, false, component);
  }

  public static DeviceDialogX35WifiListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDialogX35WifiListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which layout the view came from. The lookup returns
    // the base ViewDataBinding type, so the result is cast here.
    return (DeviceDialogX35WifiListBinding)bind(component, view, R.layout.device_dialog_x35_wifi_list);
  }
}
