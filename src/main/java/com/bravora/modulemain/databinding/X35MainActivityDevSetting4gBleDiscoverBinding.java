/*
 * Declares the data-binding type for the x35_main_activity_dev_setting_4g_ble_discover layout. It
 * keeps direct references to seven text views, two image views and a title row, and declares no
 * bindable variables, so it has no setters. A subclass constructor receives the views it has
 * located and stores them in these final fields. The static inflate and bind overloads pass this
 * layout's resource id to ViewDataBinding. The overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package com.bravora.modulemain.databinding;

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

import com.bravora.modulemain.R;

public abstract class X35MainActivityDevSetting4gBleDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView consumerTv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final AppCompatTextView notDiscoverTv;

  @NonNull
  public final AppCompatTextView notNearbyDevTv;

  @NonNull
  public final AppCompatImageView scanBleIconIv;

  @NonNull
  public final AppCompatImageView scanBleIv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  /**
   * A subclass passes in the views it has mapped; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected X35MainActivityDevSetting4gBleDiscoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cancelTv, AppCompatTextView consumerTv,
      AppCompatTextView contentTv, AppCompatTextView idTv, AppCompatTextView notDiscoverTv,
      AppCompatTextView notNearbyDevTv, AppCompatImageView scanBleIconIv,
      AppCompatImageView scanBleIv, LinearLayout titleLayoutLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.consumerTv = consumerTv;
    this.contentTv = contentTv;
    this.idTv = idTv;
    this.notDiscoverTv = notDiscoverTv;
    this.notNearbyDevTv = notNearbyDevTv;
    this.scanBleIconIv = scanBleIconIv;
    this.scanBleIv = scanBleIv;
    this.titleLayoutLl = titleLayoutLl;
  }

  @NonNull
  public static X35MainActivityDevSetting4gBleDiscoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so most callers use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityDevSetting4gBleDiscoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout and returns its binding, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<X35MainActivityDevSetting4gBleDiscoverBinding>inflateInternal(inflater, R.layout.x35_main_activity_dev_setting_4g_ble_discover, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityDevSetting4gBleDiscoverBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityDevSetting4gBleDiscoverBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and no attach, the caller gets a detached tree and must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<X35MainActivityDevSetting4gBleDiscoverBinding>inflateInternal(inflater, R.layout.x35_main_activity_dev_setting_4g_ble_discover, null, false, component);
  }

  public static X35MainActivityDevSetting4gBleDiscoverBinding bind(@NonNull View view) {
    // The view must come from this layout; bind resolves the binding by layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityDevSetting4gBleDiscoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding creates for this layout id to this type.
    return (X35MainActivityDevSetting4gBleDiscoverBinding)bind(component, view, R.layout.x35_main_activity_dev_setting_4g_ble_discover);
  }
}
