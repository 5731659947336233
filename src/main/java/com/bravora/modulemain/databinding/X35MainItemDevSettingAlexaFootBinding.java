/*
 * Binds the x35_main_item_dev_setting_alexa_foot layout to two nullable CharSequence variables and
 * exposes its two text views and seven image views as final fields. Instances come from the static
 * inflate or bind methods. setDescription1 and setDescription2 are supplied by a subclass, which
 * stores the text and schedules a view refresh.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

public abstract class X35MainItemDevSettingAlexaFootBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView description1Tv;

  @NonNull
  public final AppCompatTextView description2Tv;

  /**
   * The seven operation image views have no bound variable, so callers set their content directly.
   */
  @NonNull
  public final AppCompatImageView operation1Iv;

  @NonNull
  public final AppCompatImageView operation2Iv;

  @NonNull
  public final AppCompatImageView operation3Iv;

  @NonNull
  public final AppCompatImageView operation4Iv;

  @NonNull
  public final AppCompatImageView operation5Iv;

  @NonNull
  public final AppCompatImageView operation6Iv;

  @NonNull
  public final AppCompatImageView operation7Iv;

  /**
   * Holds the last text passed to setDescription1; the implementation shows it in description1Tv.
   * It is null until set.
   */
  @Nullable
  @Bindable
  protected CharSequence mDescription1;

  /**
   * Holds the last text passed to setDescription2; the implementation shows it in description2Tv.
   * It is null until set.
   */
  @Nullable
  @Bindable
  protected CharSequence mDescription2;

  @Nullable
  public CharSequence getDescription1() {
    return mDescription1;
  }

  public abstract void setDescription1(@Nullable CharSequence description1);

  @Nullable
  public CharSequence getDescription2() {
    return mDescription2;
  }

  public abstract void setDescription2(@Nullable CharSequence description2);

  protected X35MainItemDevSettingAlexaFootBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView description1Tv, AppCompatTextView description2Tv,
      AppCompatImageView operation1Iv, AppCompatImageView operation2Iv, AppCompatImageView operation3Iv,
      AppCompatImageView operation4Iv, AppCompatImageView operation5Iv, AppCompatImageView operation6Iv,
      AppCompatImageView operation7Iv) {
    // The implementation passes zero local fields here, because both variables are plain
    // CharSequence values with nothing to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.description1Tv = description1Tv;
    this.description2Tv = description2Tv;
    this.operation1Iv = operation1Iv;
    this.operation2Iv = operation2Iv;
    this.operation3Iv = operation3Iv;
    this.operation4Iv = operation4Iv;
    this.operation5Iv = operation5Iv;
    this.operation6Iv = operation6Iv;
    this.operation7Iv = operation7Iv;
  }

  @NonNull
  public static X35MainItemDevSettingAlexaFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingAlexaFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingAlexaFootBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_alexa_foot, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingAlexaFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingAlexaFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, so the caller adds the root view itself.
    return ViewDataBinding.<X35MainItemDevSettingAlexaFootBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_alexa_foot, null, false, component);
  }

  public static X35MainItemDevSettingAlexaFootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingAlexaFootBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from x35_main_item_dev_setting_alexa_foot.
    return (X35MainItemDevSettingAlexaFootBinding)bind(component, view, R.layout.x35_main_item_dev_setting_alexa_foot);
  }
}
