/*
 * Declares the data-binding type for the x35_main_activity_common_list layout: a content frame, a
 * list, an included title-bar binding and a proxy for a view stub. It also holds three bindable
 * title values (bar name, right-hand text, right-hand image). X35MainActivityCommonListBindingImpl
 * implements the setters, which push these values into the title bar. The static inflate and bind
 * overloads all pass this layout's resource id to ViewDataBinding. The overloads without a
 * component argument fill it in with DataBindingUtil's default component.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;

public abstract class X35MainActivityCommonListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Binding of the included title-bar layout; the three title values set on this binding are
   * forwarded to it.
   */
  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding titleBar;

  /**
   * Wraps the stub so callers can reach the inflated view and its binding once the stub has been
   * inflated.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  /**
   * Written only by the subclass setters, so the getters return the last value set, which may not
   * yet be on screen until the pending rebind runs.
   */
  @Bindable
  protected CharSequence mTitleBarName;

  @Bindable
  protected CharSequence mTitleRightText;

  @Bindable
  protected Drawable mTitleRightImage;

  protected X35MainActivityCommonListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentFl, RecyclerView rvContent,
      X35MainDevSettingLayoutTitleBarBinding titleBar, ViewStubProxy viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFl = contentFl;
    this.rvContent = rvContent;
    this.titleBar = titleBar;
    this.viewStub = viewStub;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind rather than
   * updating the title bar at once.
   */
  public abstract void setTitleBarName(@Nullable CharSequence TitleBarName);

  @Nullable
  public CharSequence getTitleBarName() {
    return mTitleBarName;
  }

  public abstract void setTitleRightText(@Nullable CharSequence TitleRightText);

  @Nullable
  public CharSequence getTitleRightText() {
    return mTitleRightText;
  }

  public abstract void setTitleRightImage(@Nullable Drawable TitleRightImage);

  @Nullable
  public Drawable getTitleRightImage() {
    return mTitleRightImage;
  }

  @NonNull
  public static X35MainActivityCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding, attaching to root only when attachToRoot is
    // true.
    return ViewDataBinding.<X35MainActivityCommonListBinding>inflateInternal(inflater, R.layout.x35_main_activity_common_list, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and attach false, the returned binding's root view is detached and must be
    // added by the caller.
    return ViewDataBinding.<X35MainActivityCommonListBinding>inflateInternal(inflater, R.layout.x35_main_activity_common_list, null, false, component);
  }

  /**
   * For a view already inflated from x35_main_activity_common_list; the default component is
   * supplied here.
   */
  public static X35MainActivityCommonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityCommonListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding class for this layout before it is cast
    // to this type.
    return (X35MainActivityCommonListBinding)bind(component, view, R.layout.x35_main_activity_common_list);
  }
}
