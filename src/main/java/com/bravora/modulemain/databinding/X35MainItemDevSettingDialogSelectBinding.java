/*
 * Holds the views of a row with a check box, four image views and four text views, plus one
 * bindable X35BottomCheckDialogModel.Item. Instances come from the static inflate and bind
 * factories, which pass this layout's id to ViewDataBinding and cast the result. The subclass
 * implements setItem, and getItem reads the protected field back.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

/**
 * Binding for x35_main_item_dev_setting_dialog_select. The layout's views are set up by
 * X35MainItemDevSettingDialogSelectBindingImpl.
 */
public abstract class X35MainItemDevSettingDialogSelectBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor from the subclass's arguments.
   */
  @NonNull
  public final AppCompatCheckBox itemCheckbox;

  @NonNull
  public final AppCompatImageView ivNextArrow;

  @NonNull
  public final AppCompatImageView ivRightIconDelete;

  @NonNull
  public final AppCompatImageView ivRightIconEdit;

  @NonNull
  public final AppCompatImageView ivTitleRightIcon;

  /**
   * tvLabel and tvTitle are AppCompatTextView while tvRight and tvSubtitle are plain TextView, so
   * a subclass must pass views of those exact types.
   */
  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  protected X35BottomCheckDialogModel.Item mItem;

  /**
   * The views follow _localFieldCount in alphabetical field order, and a subclass must pass them
   * in that order.
   */
  protected X35MainItemDevSettingDialogSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox itemCheckbox, AppCompatImageView ivNextArrow,
      AppCompatImageView ivRightIconDelete, AppCompatImageView ivRightIconEdit,
      AppCompatImageView ivTitleRightIcon, AppCompatTextView tvLabel, TextView tvRight,
      TextView tvSubtitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCheckbox = itemCheckbox;
    this.ivNextArrow = ivNextArrow;
    this.ivRightIconDelete = ivRightIconDelete;
    this.ivRightIconEdit = ivRightIconEdit;
    this.ivTitleRightIcon = ivTitleRightIcon;
    this.tvLabel = tvLabel;
    this.tvRight = tvRight;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Left to the concrete binding, which decides how the item reaches the views.
   */
  public abstract void setItem(@Nullable X35BottomCheckDialogModel.Item item);

  /**
   * Reads the field directly; it neither triggers nor waits for a rebind.
   */
  @Nullable
  public X35BottomCheckDialogModel.Item getItem() {
    return mItem;
  }

  @NonNull
  public static X35MainItemDevSettingDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot mean the same as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingDialogSelectBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_dialog_select, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingDialogSelectBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_dialog_select, null, false, component);
  }

  public static X35MainItemDevSettingDialogSelectBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout; the cast relies on the library returning the
    // binding registered for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingDialogSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (X35MainItemDevSettingDialogSelectBinding)bind(component, view, R.layout.x35_main_item_dev_setting_dialog_select);
  }
}
