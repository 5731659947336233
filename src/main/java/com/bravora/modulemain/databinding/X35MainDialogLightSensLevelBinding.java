/*
 * Declares an abstract data-bound dialog layout that exposes six views as final fields and one
 * nullable Integer property, sensLevel. Subclasses supply setSensLevel, and the getter reads the
 * protected field directly. The static inflate and bind methods pass this layout's id to
 * ViewDataBinding, using either the supplied component or DataBindingUtil's default component.
 * Which concrete subclass is created is decided by the data binding library, not here.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainDialogLightSensLevelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout sensHighLl;

  @NonNull
  public final TextView sensLevelHighTv;

  @NonNull
  public final TextView sensLevelLowTv;

  @NonNull
  public final LinearLayout sensLowLl;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView tvCancel;

  @Bindable
  protected Integer mSensLevel;

  protected X35MainDialogLightSensLevelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout sensHighLl, TextView sensLevelHighTv,
      TextView sensLevelLowTv, LinearLayout sensLowLl, AppCompatTextView titleTv,
      AppCompatTextView tvCancel) {
    // _localFieldCount is the number of observable fields the subclass watches for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.sensHighLl = sensHighLl;
    this.sensLevelHighTv = sensLevelHighTv;
    this.sensLevelLowTv = sensLevelLowTv;
    this.sensLowLl = sensLowLl;
    this.titleTv = titleTv;
    this.tvCancel = tvCancel;
  }

  /**
   * An implementation must store the value in mSensLevel, mark it dirty and request a rebind for
   * the views to follow.
   */
  public abstract void setSensLevel(@Nullable Integer sensLevel);

  @Nullable
  public Integer getSensLevel() {
    return mSensLevel;
  }

  @NonNull
  public static X35MainDialogLightSensLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogLightSensLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDialogLightSensLevelBinding>inflateInternal(inflater, R.layout.x35_main_dialog_light_sens_level, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogLightSensLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogLightSensLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters on the root are not resolved against any container, and
    // the view is left unattached.
    return ViewDataBinding.<X35MainDialogLightSensLevelBinding>inflateInternal(inflater, R.layout.x35_main_dialog_light_sens_level, null, false, component);
  }

  @NonNull
  public static X35MainDialogLightSensLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogLightSensLevelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this same layout; the result of the base bind is cast to this
    // type.
    return (X35MainDialogLightSensLevelBinding)bind(component, view, R.layout.x35_main_dialog_light_sens_level);
  }
}
