/*
 * Declares the data-binding type for the x35_main_activity_dev_setting_ble_guide layout. It covers
 * a confirm text view, two title/content pairs of text views and an included title-bar binding,
 * plus three bindable title values. The setters for those values are abstract; a subclass
 * implements them, and the getters return only the last values stored. The static inflate and bind
 * overloads pass this layout's resource id to ViewDataBinding. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.bravora.modulemain.databinding;

import android.graphics.drawable.Drawable;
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

public abstract class X35MainActivityDevSettingBleGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView confirmTv;

  /**
   * Two title/content pairs exist: listTitleTv with listContentTv, and listTitle1Tv with
   * listContent1Tv.
   */
  @NonNull
  public final AppCompatTextView listContent1Tv;

  @NonNull
  public final AppCompatTextView listContentTv;

  @NonNull
  public final AppCompatTextView listTitle1Tv;

  @NonNull
  public final AppCompatTextView listTitleTv;

  /**
   * Binding of the included title-bar layout, which the three title values below are meant for.
   */
  @NonNull
  public final X35MainDevSettingLayoutTitleBarBinding titleBar;

  /**
   * Set by the subclass setters; getTitleBarName returns it unchanged, and it is null until a
   * value is set.
   */
  @Bindable
  protected CharSequence mTitleBarName;

  @Bindable
  protected CharSequence mTitleRightText;

  @Bindable
  protected Drawable mTitleRightImage;

  protected X35MainActivityDevSettingBleGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView confirmTv, AppCompatTextView listContent1Tv,
      AppCompatTextView listContentTv, AppCompatTextView listTitle1Tv,
      AppCompatTextView listTitleTv, X35MainDevSettingLayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.listContent1Tv = listContent1Tv;
    this.listContentTv = listContentTv;
    this.listTitle1Tv = listTitle1Tv;
    this.listTitleTv = listTitleTv;
    this.titleBar = titleBar;
  }

  /**
   * Abstract, so how and when the name reaches the title bar depends on the subclass.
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

  /**
   * Returns the stored drawable rather than what the title bar is showing.
   */
  @Nullable
  public Drawable getTitleRightImage() {
    return mTitleRightImage;
  }

  @NonNull
  public static X35MainActivityDevSettingBleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityDevSettingBleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and attaches the result to root only when attachToRoot is true.
    return ViewDataBinding.<X35MainActivityDevSettingBleGuideBinding>inflateInternal(inflater, R.layout.x35_main_activity_dev_setting_ble_guide, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainActivityDevSettingBleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainActivityDevSettingBleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attach, the returned binding's root is detached.
    return ViewDataBinding.<X35MainActivityDevSettingBleGuideBinding>inflateInternal(inflater, R.layout.x35_main_activity_dev_setting_ble_guide, null, false, component);
  }

  public static X35MainActivityDevSettingBleGuideBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainActivityDevSettingBleGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding for this layout before the cast to this type.
    return (X35MainActivityDevSettingBleGuideBinding)bind(component, view, R.layout.x35_main_activity_dev_setting_ble_guide);
  }
}
