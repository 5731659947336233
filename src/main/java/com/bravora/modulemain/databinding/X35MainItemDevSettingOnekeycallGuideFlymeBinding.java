/*
 * Gives typed access to the image and the text of the
 * x35_main_item_dev_setting_onekeycall_guide_flyme layout, with static ways to get a binding for
 * it. Each inflate overload ends in ViewDataBinding.inflateInternal with this layout id. bind
 * wraps a view that was already inflated from the layout. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views and hands them over
 * through the protected constructor, and the fields never change after that.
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
 * Binding for x35_main_item_dev_setting_onekeycall_guide_flyme.
 */
public abstract class X35MainItemDevSettingOnekeycallGuideFlymeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView oneKeyCallFlyme1Iv;

  @NonNull
  public final TextView oneKeyCallFlymeTurnTv;

  /**
   * The subclass calls this once it has located the views. _localFieldCount goes straight to
   * ViewDataBinding and sets how many observable fields the subclass watches.
   */
  protected X35MainItemDevSettingOnekeycallGuideFlymeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView oneKeyCallFlyme1Iv, TextView oneKeyCallFlymeTurnTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oneKeyCallFlyme1Iv = oneKeyCallFlyme1Iv;
    this.oneKeyCallFlymeTurnTv = oneKeyCallFlymeTurnTv;
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideFlymeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last set on DataBindingUtil, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingOnekeycallGuideFlymeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the new view, and attachToRoot decides whether the view
    // is also added to root.
    return ViewDataBinding.<X35MainItemDevSettingOnekeycallGuideFlymeBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_onekeycall_guide_flyme, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideFlymeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingOnekeycallGuideFlymeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the new view gets no parent layout
    // parameters and the caller must add it somewhere.
    return ViewDataBinding.<X35MainItemDevSettingOnekeycallGuideFlymeBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_onekeycall_guide_flyme, null, false, component);
  }

  public static X35MainItemDevSettingOnekeycallGuideFlymeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingOnekeycallGuideFlymeBinding bind(@NonNull View view, @Nullable Object component) {
    // bind chooses the binding class by the layout id, so the cast holds only for a view inflated
    // from this layout.
    return (X35MainItemDevSettingOnekeycallGuideFlymeBinding)bind(component, view, R.layout.x35_main_item_dev_setting_onekeycall_guide_flyme);
  }
}
