/*
 * Gives typed access to the night-mode image row: two ImageViews (check mark and picture) and
 * three TextViews (title, subtitle and recommend label). A concrete subclass supplies these views,
 * and the static factories either inflate x35_main_item_dev_setting_night_mode_img or attach to an
 * existing root of it. Each short overload fills in DataBindingUtil's default component and
 * forwards to a deprecated overload that takes one explicitly.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Binding for x35_main_item_dev_setting_night_mode_img. X35DevSettingNightModeAdapter fills the
 * row by id through its view holder.
 */
public abstract class X35MainItemDevSettingNightModeImgBinding extends ViewDataBinding {
  /**
   * The five fields are set once, in alphabetical order, while their slots in the subclass follow
   * the layout ids. For example, ivCheck comes from slot 5 and ivImg from slot 1.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order must match the field order here; the subclass casts each slot to the type
   * expected in that position.
   */
  protected X35MainItemDevSettingNightModeImgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, ImageView ivImg, TextView tvRecommend,
      TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivImg = ivImg;
    this.tvRecommend = tvRecommend;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static X35MainItemDevSettingNightModeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true also adds the row to root; false only uses root for layout params.
    return ViewDataBinding.<X35MainItemDevSettingNightModeImgBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_img, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingNightModeImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is returned unattached.
    return ViewDataBinding.<X35MainItemDevSettingNightModeImgBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_img, null, false, component);
  }

  public static X35MainItemDevSettingNightModeImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingNightModeImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root inflated from this layout.
    return (X35MainItemDevSettingNightModeImgBinding)bind(component, view, R.layout.x35_main_item_dev_setting_night_mode_img);
  }
}
