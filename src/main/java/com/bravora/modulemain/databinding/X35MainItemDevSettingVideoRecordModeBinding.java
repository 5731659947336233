/*
 * Declares the typed view holder for a settings row layout with a checkbox, a title, a subtitle, a
 * label and a next arrow, plus one bindable row model. Static inflate and bind methods turn the
 * layout resource or an existing view into a binding instance through ViewDataBinding. The
 * concrete subclass fills the view fields and implements setItem. Callers inflate or bind first,
 * then call setItem; the views only change after the queued rebind runs.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * The view fields are final and set once in the constructor, so they always point at views from
 * the same inflated hierarchy.
 */
public abstract class X35MainItemDevSettingVideoRecordModeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox itemCheckbox;

  @NonNull
  public final AppCompatImageView ivNextArrow;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Holds the row model last passed to setItem, which getItem returns unchanged; it stays null
   * until setItem is called, and the checkbox listener in the subclass reads it at tap time.
   */
  @Bindable
  protected X35BottomCheckDialogModel.Item mItem;

  /**
   * _localFieldCount tells the base class how many observable listener slots to reserve; the
   * subclass passes 10, one per observed field of the row model.
   */
  protected X35MainItemDevSettingVideoRecordModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox itemCheckbox, AppCompatImageView ivNextArrow,
      LinearLayout llTime, AppCompatTextView tvLabel, TextView tvSubtitle,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCheckbox = itemCheckbox;
    this.ivNextArrow = ivNextArrow;
    this.llTime = llTime;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable X35BottomCheckDialogModel.Item item);

  @Nullable
  public X35BottomCheckDialogModel.Item getItem() {
    return mItem;
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * row is also added to it.
   */
  @NonNull
  public static X35MainItemDevSettingVideoRecordModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingVideoRecordModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingVideoRecordModeBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_video_record_mode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static X35MainItemDevSettingVideoRecordModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingVideoRecordModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<X35MainItemDevSettingVideoRecordModeBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_video_record_mode, null, false, component);
  }

  /**
   * Use only with a view inflated from this layout, because the layout id is what selects this
   * binding class for the view.
   */
  public static X35MainItemDevSettingVideoRecordModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingVideoRecordModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainItemDevSettingVideoRecordModeBinding)bind(component, view, R.layout.x35_main_item_dev_setting_video_record_mode);
  }
}
