/*
 * Gives typed access to the image-only night-mode row: a picture, a caption TextView and two tip
 * groups held in ConstraintLayouts. The first group has start, center and end tips, and the second
 * has start and end tips. The static factories inflate
 * x35_main_item_dev_setting_night_mode_only_img, or attach to a view of it, through
 * ViewDataBinding. The short overloads supply DataBindingUtil's default component before
 * forwarding to the deprecated forms.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Binding for x35_main_item_dev_setting_night_mode_only_img. The tip texts sit in
 * ConstraintLayouts, as the adapter moves tip_end_2 by its horizontal bias.
 */
public abstract class X35MainItemDevSettingNightModeOnlyImgBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the subclass array, after the picture in slot 1.
   */
  @NonNull
  public final TextView itemOnlyImgTv;

  @NonNull
  public final ImageView ivImg;

  /**
   * The tip views come from slots 4 to 6 (tip_start_1, tip_center_1, tip_end_1) and slots 8 to 9
   * (tip_start_2, tip_end_2).
   */
  @NonNull
  public final TextView tipCenter1;

  @NonNull
  public final TextView tipEnd1;

  @NonNull
  public final TextView tipEnd2;

  @NonNull
  public final TextView tipStart1;

  @NonNull
  public final TextView tipStart2;

  /**
   * tipType1 and tipType2 come from slots 3 and 7, just before their own tip ids in the numbering.
   */
  @NonNull
  public final ConstraintLayout tipType1;

  @NonNull
  public final ConstraintLayout tipType2;

  /**
   * Parameters follow alphabetical field order, so the subclass must cast each slot into the
   * matching position. A wrong position here would assign a view to the wrong field, or throw when
   * the cast type differs.
   */
  protected X35MainItemDevSettingNightModeOnlyImgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemOnlyImgTv, ImageView ivImg, TextView tipCenter1,
      TextView tipEnd1, TextView tipEnd2, TextView tipStart1, TextView tipStart2,
      ConstraintLayout tipType1, ConstraintLayout tipType2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOnlyImgTv = itemOnlyImgTv;
    this.ivImg = ivImg;
    this.tipCenter1 = tipCenter1;
    this.tipEnd1 = tipEnd1;
    this.tipEnd2 = tipEnd2;
    this.tipStart1 = tipStart1;
    this.tipStart2 = tipStart2;
    this.tipType1 = tipType1;
    this.tipType2 = tipType2;
  }

  @NonNull
  public static X35MainItemDevSettingNightModeOnlyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeOnlyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params; the row is added to root only if attachToRoot is true.
    return ViewDataBinding.<X35MainItemDevSettingNightModeOnlyImgBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_only_img, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingNightModeOnlyImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingNightModeOnlyImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row comes back standalone.
    return ViewDataBinding.<X35MainItemDevSettingNightModeOnlyImgBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_night_mode_only_img, null, false, component);
  }

  public static X35MainItemDevSettingNightModeOnlyImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingNightModeOnlyImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (X35MainItemDevSettingNightModeOnlyImgBinding)bind(component, view, R.layout.x35_main_item_dev_setting_night_mode_only_img);
  }
}
