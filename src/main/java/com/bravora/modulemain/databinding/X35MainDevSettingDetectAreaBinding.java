/*
 * Declares the detect-area layout's binding: an included title bar binding, two ViewStubProxy
 * fields for layouts inflated later, and a bindable X35DevSettingDetectCordonAreaVM.
 * X35MainDevSettingDetectAreaBindingImpl supplies setVm and the view wiring. The static factories
 * either inflate R.layout.x35_main_dev_setting_detect_area or bind an existing view to it, and the
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM;

public abstract class X35MainDevSettingDetectAreaBinding extends ViewDataBinding {
  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding includeTitle;

  /**
   * Wraps a ViewStub; its layout and the binding for it exist only after the stub has been
   * inflated.
   */
  @NonNull
  public final ViewStubProxy viewStubCordon;

  @NonNull
  public final ViewStubProxy viewStubPir;

  /**
   * Stays null until setVm assigns it; getVm returns whatever is currently stored.
   */
  @Bindable
  protected X35DevSettingDetectCordonAreaVM mVm;

  /**
   * The subclass supplies the nested binding and the proxies, after it has resolved them from the
   * bindings array.
   */
  protected X35MainDevSettingDetectAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, X35MainDevSettingLayoutTitleBarBinding includeTitle,
      ViewStubProxy viewStubCordon, ViewStubProxy viewStubPir) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.viewStubCordon = viewStubCordon;
    this.viewStubPir = viewStubPir;
  }

  public abstract void setVm(@Nullable X35DevSettingDetectCordonAreaVM vm);

  @Nullable
  public X35DevSettingDetectCordonAreaVM getVm() {
    return mVm;
  }

  @NonNull
  public static X35MainDevSettingDetectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDevSettingDetectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the same meaning they have in LayoutInflater.inflate.
    return ViewDataBinding.<X35MainDevSettingDetectAreaBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDevSettingDetectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDevSettingDetectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller has to place the returned root
    // view.
    return ViewDataBinding.<X35MainDevSettingDetectAreaBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area, null, false, component);
  }

  public static X35MainDevSettingDetectAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainDevSettingDetectAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, otherwise the cast will not hold.
    return (X35MainDevSettingDetectAreaBinding)bind(component, view, R.layout.x35_main_dev_setting_detect_area);
  }
}
