/*
 * Declares the data-binding type for the x35_main_activity_dev_setting_4g_ble_operate_fail layout.
 * It exposes seven text views, including a confirm control and a cancel control, and the title
 * row, with no bindable variables. The constructor only stores the views a subclass has located.
 * The static inflate and bind overloads pass this layout's resource id to ViewDataBinding, and the
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainActivityDevSetting4gBleOperateFailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelTv;

  /**
   * Typed as a text view even though it acts as the confirm control, so any click handling is set
   * on it directly.
   */
  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final AppCompatTextView consumerTv;

  @NonNull
  public final AppCompatTextView failTypeTv;

  @NonNull
  public final AppCompatTextView listContentTv;

  @NonNull
  public final AppCompatTextView listTitleTv;

  @NonNull
  public final AppCompatTextView stepTypeTv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  /**
   * Stores the views a subclass has mapped; the local field count is passed through to
   * ViewDataBinding.
   */
  protected X35MainActivityDevSetting4gBleOperateFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cancelTv, AppCompatTextView confirmBtn,
      AppCompatTextView consumerTv, AppCompatTextView failTypeTv,
      AppCompatTextView listContentTv, AppCompatTextView listTitleTv,
      AppCompatTextView stepTypeTv, LinearLayout titleLayoutLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.confirmBtn = confirmBtn;
    this.consumerTv = consumerTv;
    this.failTypeTv = failTypeTv;
    this.listContentTv = listContentTv;
    this.listTitleTv = listTitleTv;
    this.stepTypeTv = stepTypeTv;
    this.titleLayoutLl = titleLayoutLl;
  }

  @NonNull
  public static X35MainActivityDevSetting4gBleOperateFailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityDevSetting4gBleOperateFailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout and attaches the result to root only when attachToRoot is true.
    return ViewDataBinding.<X35MainActivityDevSetting4gBleOperateFailBinding>inflateInternal(inflater, R.layout.x35_main_activity_dev_setting_4g_ble_operate_fail, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityDevSetting4gBleOperateFailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityDevSetting4gBleOperateFailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Produces a detached tree; the caller adds getRoot() to a parent.
    return ViewDataBinding.<X35MainActivityDevSetting4gBleOperateFailBinding>inflateInternal(inflater, R.layout.x35_main_activity_dev_setting_4g_ble_operate_fail, null, false, component);
  }

  public static X35MainActivityDevSetting4gBleOperateFailBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityDevSetting4gBleOperateFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding looks up the binding for this layout id, and the result is cast to this
    // type.
    return (X35MainActivityDevSetting4gBleOperateFailBinding)bind(component, view, R.layout.x35_main_activity_dev_setting_4g_ble_operate_fail);
  }
}
