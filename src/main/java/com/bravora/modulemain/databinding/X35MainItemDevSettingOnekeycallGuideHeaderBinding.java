/*
 * Exposes the description text view, the first guide picture and one bindable value, description1,
 * that the subclass shows in the text view. Callers write the value with setDescription1 and read
 * it back with getDescription1. Instances come from the inflate overloads, which end in
 * inflateInternal with the header layout id, or from bind on a view already inflated from that
 * layout. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for x35_main_item_dev_setting_onekeycall_guide_header: the guide's description text and
 * its first picture.
 */
public abstract class X35MainItemDevSettingOnekeycallGuideHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView oneKeyCallDescription1Tv;

  @NonNull
  public final ImageView oneKeyCallOperation1Iv;

  @Bindable
  protected CharSequence mDescription1;

  protected X35MainItemDevSettingOnekeycallGuideHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView oneKeyCallDescription1Tv, ImageView oneKeyCallOperation1Iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oneKeyCallDescription1Tv = oneKeyCallDescription1Tv;
    this.oneKeyCallOperation1Iv = oneKeyCallOperation1Iv;
  }

  /**
   * The subclass implements this. It stores the value, marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setDescription1(@Nullable CharSequence description_1);

  @Nullable
  public CharSequence getDescription1() {
    // Returns the stored value, not the text on screen. The two can differ until the pending
    // rebind has run.
    return mDescription1;
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingOnekeycallGuideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<X35MainItemDevSettingOnekeycallGuideHeaderBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_onekeycall_guide_header, root, attachToRoot, component);
  }

  @NonNull
  public static X35MainItemDevSettingOnekeycallGuideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainItemDevSettingOnekeycallGuideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container.
    return ViewDataBinding.<X35MainItemDevSettingOnekeycallGuideHeaderBinding>inflateInternal(inflater, R.layout.x35_main_item_dev_setting_onekeycall_guide_header, null, false, component);
  }

  public static X35MainItemDevSettingOnekeycallGuideHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static X35MainItemDevSettingOnekeycallGuideHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the header layout.
    return (X35MainItemDevSettingOnekeycallGuideHeaderBinding)bind(component, view, R.layout.x35_main_item_dev_setting_onekeycall_guide_header);
  }
}
