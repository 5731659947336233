/*
 * Declares the views and variables of a privacy-mask list item: four text views (title, edit,
 * save, delete) and two bindable values, a PrivacyMaskInfo and a title. The setters are abstract;
 * an implementation stores the value in mInfo or mTitle and schedules a rebind, and the getters
 * return whatever was stored last. The static inflate and bind overloads pass this layout's id to
 * ViewDataBinding and cast the result to this type.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.PrivacyMaskInfo;

public abstract class X35MainItemPrivacyAreaBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView privacyMaskDeleteTv;

  @NonNull
  public final AppCompatTextView privacyMaskEditTv;

  @NonNull
  public final AppCompatTextView privacyMaskSaveTv;

  @NonNull
  public final AppCompatTextView privacyMaskTitleTv;

  @Bindable
  protected PrivacyMaskInfo mInfo;

  @Bindable
  protected CharSequence mTitle;

  protected X35MainItemPrivacyAreaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView privacyMaskDeleteTv,
      AppCompatTextView privacyMaskEditTv, AppCompatTextView privacyMaskSaveTv,
      AppCompatTextView privacyMaskTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.privacyMaskDeleteTv = privacyMaskDeleteTv;
    this.privacyMaskEditTv = privacyMaskEditTv;
    this.privacyMaskSaveTv = privacyMaskSaveTv;
    this.privacyMaskTitleTv = privacyMaskTitleTv;
  }

  /**
   * An implementation must store info in mInfo, because getInfo reads only that field.
   */
  public abstract void setInfo(@Nullable PrivacyMaskInfo info);

  @Nullable
  public PrivacyMaskInfo getInfo() {
    return mInfo;
  }

  /**
   * Like setInfo, this must write mTitle for getTitle to see the new value.
   */
  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return mTitle;
  }

  @NonNull
  public static X35MainItemPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; a null root needs attachToRoot
    // false.
    return ViewDataBinding.<X35MainItemPrivacyAreaBinding>inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_privacy_area, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemPrivacyAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the layout params on the layout's root element are ignored until the view
    // is attached.
    return ViewDataBinding.<X35MainItemPrivacyAreaBinding>inflateInternal(inflater, com.bravora.modulemain.R.layout.x35_main_item_privacy_area, null, false, component);
  }

  public static X35MainItemPrivacyAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemPrivacyAreaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be inflated from this layout, because the base bind call finds the binding by
    // this layout id.
    return (X35MainItemPrivacyAreaBinding)bind(component, view, com.bravora.modulemain.R.layout.x35_main_item_privacy_area);
  }
}
