/*
 * Defines the typed binding for layout x35_main_dialog_dev_setting_list. It holds six view
 * references (an image view, a RecyclerView, two ScrollTextView views and two text views) and one
 * bindable X35BottomCheckDialogModel. Implementing classes supply setData so that a new model
 * schedules a view update. Static inflate and bind factories create or attach an instance with the
 * default or an explicit binding component.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;

public abstract class X35MainDialogDevSettingListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRightIconEdit;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final ScrollTextView tvBtnLeft;

  @NonNull
  public final ScrollTextView tvBtnRight;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * This stays null until setData is called; getData returns whatever was last stored.
   */
  @Bindable
  protected X35BottomCheckDialogModel mData;

  /**
   * The views are resolved from the layout before this runs; _localFieldCount tells the runtime
   * how many observable fields to track.
   */
  protected X35MainDialogDevSettingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivRightIconEdit, RecyclerView rvContent,
      ScrollTextView tvBtnLeft, ScrollTextView tvBtnRight, AppCompatTextView tvSubTitle,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightIconEdit = ivRightIconEdit;
    this.rvContent = rvContent;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the model and schedule a rebind; null is allowed.
   */
  public abstract void setData(@Nullable X35BottomCheckDialogModel data);

  public X35BottomCheckDialogModel getData() {
    return mData;
  }

  @NonNull
  public static X35MainDialogDevSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogDevSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view tree comes back detached from any
    // container.
    return ViewDataBinding.<X35MainDialogDevSettingListBinding>inflateInternal(inflater, R.layout.x35_main_dialog_dev_setting_list, null, false, component);
  }

  @NonNull
  public static X35MainDialogDevSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogDevSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated tree is added to root.
    return ViewDataBinding.<X35MainDialogDevSettingListBinding>inflateInternal(inflater, R.layout.x35_main_dialog_dev_setting_list, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainDialogDevSettingListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDialogDevSettingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from x35_main_dialog_dev_setting_list.
    return (X35MainDialogDevSettingListBinding)bind(component, view, R.layout.x35_main_dialog_dev_setting_list);
  }
}
