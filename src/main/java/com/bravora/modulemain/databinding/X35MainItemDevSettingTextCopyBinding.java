/*
 * Declares the row binding for a setting with a copyable value: three view fields, the bound
 * X35SettingItem, and static inflate and bind factories. The non-deprecated inflate and bind
 * overloads supply DataBindingUtil's default component and hand off to the deprecated overloads,
 * which pass this row's layout id to the ViewDataBinding library. A concrete subclass implements
 * setItem and writes the item's texts into the views on each rebind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

/**
 * Binding for x35_main_item_dev_setting_text_copy: a title, the value to copy and a copy icon.
 */
public abstract class X35MainItemDevSettingTextCopyBinding extends ViewDataBinding {
  /**
   * The subclass's executeBindings writes tvTitle and tvRightText from the item but never touches
   * this view.
   */
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setItem is first called; the subclass's setItem assigns it, and getItem returns it.
   */
  @Bindable
  protected X35SettingItem mItem;

  protected X35MainItemDevSettingTextCopyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCopy, TextView tvRightText, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the item, marks it dirty and requests a rebind, so the texts change on the
   * next binding pass rather than during this call.
   */
  public abstract void setItem(@Nullable X35SettingItem item);

  @Nullable
  public X35SettingItem getItem() {
    return mItem;
  }

  @NonNull
  public static X35MainItemDevSettingTextCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root; otherwise root only supplies its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingTextCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingTextCopyBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_text_copy, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingTextCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingTextCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent, so the caller must add it to a container and give it
    // layout params.
    return ViewDataBinding.<X35MainItemDevSettingTextCopyBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_text_copy, null, false, component);
  }

  public static X35MainItemDevSettingTextCopyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingTextCopyBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding, so the result is cast to this row's
    // type.
    return (X35MainItemDevSettingTextCopyBinding)bind(component, view, R.layout.x35_main_item_dev_setting_text_copy);
  }
}
