/*
 * Declares typed references to the three views of the
 * x35_main_item_dev_setting_onekeycall_guide_vivo layout: an image, a text and a turn text. It
 * also provides static inflate and bind entry points. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which call
 * ViewDataBinding.inflateInternal or bind with this layout id to get the concrete binding. The
 * fields are final and set once by the protected constructor, so a subclass must supply the views
 * in its parameter order.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainItemDevSettingOnekeycallGuideVivoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView oneKeyCallVivo1Iv;

  @NonNull
  public final AppCompatTextView oneKeyCallVivo1Tv;

  @NonNull
  public final AppCompatTextView oneKeyCallVivoTurnTv;

  /**
   * The local field count is handed to the parent class unchanged, and the three views are stored
   * exactly as given.
   */
  protected X35MainItemDevSettingOnekeycallGuideVivoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView oneKeyCallVivo1Iv,
      AppCompatTextView oneKeyCallVivo1Tv, AppCompatTextView oneKeyCallVivoTurnTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oneKeyCallVivo1Iv = oneKeyCallVivo1Iv;
    this.oneKeyCallVivo1Tv = oneKeyCallVivo1Tv;
    this.oneKeyCallVivoTurnTv = oneKeyCallVivoTurnTv;
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideVivoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root makes LayoutInflater ignore attachToRoot, so the returned view has no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * if DataBindingComponent is not required.
   */
  @Deprecated
  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideVivoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // This layout id is what selects the concrete binding that is created and returned as this
    // type.
    return ViewDataBinding.<X35MainItemDevSettingOnekeycallGuideVivoBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_onekeycall_guide_vivo, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideVivoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater)}
   * if DataBindingComponent is not required.
   */
  @Deprecated
  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideVivoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the root view gets no layout params from a parent.
    return ViewDataBinding.<X35MainItemDevSettingOnekeycallGuideVivoBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_onekeycall_guide_vivo, null, false, component);
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideVivoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #bind(View)} if DataBindingComponent
   * is not required.
   */
  @Deprecated
  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideVivoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the lookup which binding to build around an already inflated view.
    return (X35MainItemDevSettingOnekeycallGuideVivoBinding)bind(component, view, R.layout.x35_main_item_dev_setting_onekeycall_guide_vivo);
  }
}
