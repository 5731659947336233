/*
 * Holds the nine AppCompat views of the x35_main_item_dev_setting_onekeycall_guide_miui layout:
 * four numbered picture-and-text pairs and one extra text. Instances come from the inflate
 * overloads, which inflate the layout through inflateInternal, or from bind on a view already
 * inflated from it. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The fields are final and are set once in the protected
 * constructor, so a binding always refers to the same view objects for its whole life. The layout
 * declares no bindable variable, so view contents are set through these fields.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.modulemain.R;

/**
 * Binding for x35_main_item_dev_setting_onekeycall_guide_miui. The layout's views are set up by
 * X35MainItemDevSettingOnekeycallGuideMiuiBindingImpl.
 */
public abstract class X35MainItemDevSettingOnekeycallGuideMiuiBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView oneKeyCallMi1Iv;

  @NonNull
  public final AppCompatTextView oneKeyCallMi1Tv;

  @NonNull
  public final AppCompatImageView oneKeyCallMi2Iv;

  @NonNull
  public final AppCompatTextView oneKeyCallMi2Tv;

  @NonNull
  public final AppCompatImageView oneKeyCallMi3Iv;

  @NonNull
  public final AppCompatTextView oneKeyCallMi3Tv;

  @NonNull
  public final AppCompatImageView oneKeyCallMi4Iv;

  @NonNull
  public final AppCompatTextView oneKeyCallMi4Tv;

  @NonNull
  public final AppCompatTextView oneKeyCallMiTurnTv;

  /**
   * The subclass must pass the views in exactly this parameter order. Several parameters share a
   * type, so swapping two of the same kind would still compile but would store the wrong view in a
   * field.
   */
  protected X35MainItemDevSettingOnekeycallGuideMiuiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView oneKeyCallMi1Iv, AppCompatTextView oneKeyCallMi1Tv,
      AppCompatImageView oneKeyCallMi2Iv, AppCompatTextView oneKeyCallMi2Tv,
      AppCompatImageView oneKeyCallMi3Iv, AppCompatTextView oneKeyCallMi3Tv,
      AppCompatImageView oneKeyCallMi4Iv, AppCompatTextView oneKeyCallMi4Tv,
      AppCompatTextView oneKeyCallMiTurnTv) {
    // _localFieldCount sets the size of ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.oneKeyCallMi1Iv = oneKeyCallMi1Iv;
    this.oneKeyCallMi1Tv = oneKeyCallMi1Tv;
    this.oneKeyCallMi2Iv = oneKeyCallMi2Iv;
    this.oneKeyCallMi2Tv = oneKeyCallMi2Tv;
    this.oneKeyCallMi3Iv = oneKeyCallMi3Iv;
    this.oneKeyCallMi3Tv = oneKeyCallMi3Tv;
    this.oneKeyCallMi4Iv = oneKeyCallMi4Iv;
    this.oneKeyCallMi4Tv = oneKeyCallMi4Tv;
    this.oneKeyCallMiTurnTv = oneKeyCallMiTurnTv;
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideMiuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingOnekeycallGuideMiuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the new view its layout parameters, and attachToRoot decides whether the view is
    // also added to root.
    return ViewDataBinding.<X35MainItemDevSettingOnekeycallGuideMiuiBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_onekeycall_guide_miui, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideMiuiBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same default-component path as above, with no parent involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingOnekeycallGuideMiuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the view gets no parent layout parameters.
    return ViewDataBinding.<X35MainItemDevSettingOnekeycallGuideMiuiBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_onekeycall_guide_miui, null, false, component);
  }

  public static X35MainItemDevSettingOnekeycallGuideMiuiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingOnekeycallGuideMiuiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (X35MainItemDevSettingOnekeycallGuideMiuiBinding)bind(component, view, R.layout.x35_main_item_dev_setting_onekeycall_guide_miui);
  }
}
