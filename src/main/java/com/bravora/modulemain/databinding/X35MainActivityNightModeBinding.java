/*
 * Holds the night-mode screen's views and three title values that the concrete subclass passes on
 * to the included title bar. Callers get an instance from the static inflate or bind factories,
 * which hand this layout's id to ViewDataBinding and cast the result. They then call the abstract
 * setters, and each getter reads back the protected field its setter fills.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;

/**
 * Binding for x35_main_activity_night_mode: the title bar include and the mode list.
 */
public abstract class X35MainActivityNightModeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  /**
   * A binding of the included layout rather than a plain view; its title and right-side values are
   * set through that binding's own setters.
   */
  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding titleBar;

  @Bindable
  protected CharSequence mTitleBarName;

  @Bindable
  protected CharSequence mTitleRightText;

  @Bindable
  protected Drawable mTitleRightImage;

  /**
   * _localFieldCount is how many observed slots the base class reserves; the night-mode subclass
   * passes 1, which it uses for the title bar include.
   */
  protected X35MainActivityNightModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvContent, X35MainDevSettingLayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.titleBar = titleBar;
  }

  /**
   * Abstract so the concrete binding can flag the change and schedule a rebind as well as storing
   * the value.
   */
  public abstract void setTitleBarName(@Nullable CharSequence titleBarName);

  @Nullable
  public CharSequence getTitleBarName() {
    return mTitleBarName;
  }

  public abstract void setTitleRightText(@Nullable CharSequence titleRightText);

  @Nullable
  public CharSequence getTitleRightText() {
    return mTitleRightText;
  }

  public abstract void setTitleRightImage(@Nullable Drawable titleRightImage);

  @Nullable
  public Drawable getTitleRightImage() {
    return mTitleRightImage;
  }

  @NonNull
  public static X35MainActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot mean the same as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainActivityNightModeBinding>inflateInternal(inflater, R.layout.x35_main_activity_night_mode, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainActivityNightModeBinding>inflateInternal(inflater, R.layout.x35_main_activity_night_mode, null, false, component);
  }

  public static X35MainActivityNightModeBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout; the cast relies on the library returning the
    // binding registered for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityNightModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (X35MainActivityNightModeBinding)bind(component, view, R.layout.x35_main_activity_night_mode);
  }
}
