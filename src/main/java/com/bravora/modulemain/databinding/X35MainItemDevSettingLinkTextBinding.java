/*
 * Keeps the row's single text view and its X35SettingItem variable, and offers the inflate and
 * bind factories for the layout. The subclass in this package implements setItem, which registers
 * the item for change events and schedules a rebind, and its rebind pass chooses the text shown.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

/**
 * Binding for x35_main_item_dev_setting_link_text: one text that shows the item's spannable text
 * (with its links) or, without one, its title.
 */
public abstract class X35MainItemDevSettingLinkTextBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; it is the only view this binding exposes.
   */
  @NonNull
  public final TextView itemLinkTv;

  @Bindable
  protected X35SettingItem mItem;

  protected X35MainItemDevSettingLinkTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemLinkTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLinkTv = itemLinkTv;
  }

  /**
   * Implemented by the subclass, which also observes the item so its changes trigger a new pass.
   */
  public abstract void setItem(@Nullable X35SettingItem item);

  /**
   * Reads the field directly without waiting for any pending rebind.
   */
  @Nullable
  public X35SettingItem getItem() {
    return mItem;
  }

  @NonNull
  public static X35MainItemDevSettingLinkTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingLinkTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingLinkTextBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_link_text, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingLinkTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingLinkTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingLinkTextBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_link_text, null, false, component);
  }

  public static X35MainItemDevSettingLinkTextBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout; the cast relies on the library returning the
    // binding registered for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingLinkTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (X35MainItemDevSettingLinkTextBinding)bind(component, view, R.layout.x35_main_item_dev_setting_link_text);
  }
}
