/*
 * Declares typed references to the views of the x35_main_item_dev_setting_onekeycall_guide_oppo
 * layout, together with static entry points that produce a binding for it. Each inflate or bind
 * overload without a component forwards to its deprecated twin, passing
 * DataBindingUtil.getDefaultComponent(). That twin calls ViewDataBinding.inflateInternal or bind
 * with this layout id, which creates the concrete binding for that layout. The view fields are
 * final and are set only by the protected constructor, so a subclass must pass the views in the
 * declared parameter order.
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

/**
 * Holds seven views: images and texts numbered 1 and 2, a third image, a next image and a turn
 * text. There are no bindable variables.
 */
public abstract class X35MainItemDevSettingOnekeycallGuideOppoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView oneKeyCallOppo1Iv;

  @NonNull
  public final AppCompatTextView oneKeyCallOppo1Tv;

  @NonNull
  public final AppCompatImageView oneKeyCallOppo2Iv;

  @NonNull
  public final AppCompatTextView oneKeyCallOppo2Tv;

  @NonNull
  public final AppCompatImageView oneKeyCallOppo3Iv;

  @NonNull
  public final AppCompatImageView oneKeyCallOppoNextIv;

  @NonNull
  public final AppCompatTextView oneKeyCallOppoTurnTv;

  protected X35MainItemDevSettingOnekeycallGuideOppoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView oneKeyCallOppo1Iv,
      AppCompatTextView oneKeyCallOppo1Tv, AppCompatImageView oneKeyCallOppo2Iv,
      AppCompatTextView oneKeyCallOppo2Tv, AppCompatImageView oneKeyCallOppo3Iv,
      AppCompatImageView oneKeyCallOppoNextIv, AppCompatTextView oneKeyCallOppoTurnTv) {
    // The local field count goes straight to the parent class, which uses it to size its tracking
    // of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.oneKeyCallOppo1Iv = oneKeyCallOppo1Iv;
    this.oneKeyCallOppo1Tv = oneKeyCallOppo1Tv;
    this.oneKeyCallOppo2Iv = oneKeyCallOppo2Iv;
    this.oneKeyCallOppo2Tv = oneKeyCallOppo2Tv;
    this.oneKeyCallOppo3Iv = oneKeyCallOppo3Iv;
    this.oneKeyCallOppoNextIv = oneKeyCallOppoNextIv;
    this.oneKeyCallOppoTurnTv = oneKeyCallOppoTurnTv;
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideOppoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, LayoutInflater ignores attachToRoot and returns a view that is not
    // attached to anything.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   * if DataBindingComponent is not required.
   */
  @Deprecated
  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideOppoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id decides which binding is created, and the result is typed as this class.
    return ViewDataBinding.<X35MainItemDevSettingOnekeycallGuideOppoBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_onekeycall_guide_oppo, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideOppoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #inflate(LayoutInflater)}
   * if DataBindingComponent is not required.
   */
  @Deprecated
  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideOppoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attach, the inflated view gets no layout params from a parent.
    return ViewDataBinding.<X35MainItemDevSettingOnekeycallGuideOppoBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_onekeycall_guide_oppo, null, false, component);
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideOppoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the other version {@link #bind(View)} if DataBindingComponent
   * is not required.
   */
  @Deprecated
  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideOppoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so that the binding created for the existing view matches this
    // class.
    return (X35MainItemDevSettingOnekeycallGuideOppoBinding)bind(component, view, R.layout.x35_main_item_dev_setting_onekeycall_guide_oppo);
  }
}
