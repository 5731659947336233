/*
 * Gives typed, non-null references to the four views of layout
 * x35_main_dev_setting_detect_area_pir: a FrameLayout container, a JAGLSurfaceView, and two image
 * views named maskView and thumbIv. It declares no bindable variables. Its inflate and bind
 * methods all resolve to ViewDataBinding helpers for that layout ID, using DataBindingUtil's
 * default component when none is passed.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.modulemain.R;

public abstract class X35MainDevSettingDetectAreaPirBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout displayContainer;

  @NonNull
  public final JAGLSurfaceView displayView;

  @NonNull
  public final AppCompatImageView maskView;

  @NonNull
  public final AppCompatImageView thumbIv;

  /**
   * Stores the views found by the subclass. Each field is assigned once here and never changes
   * afterwards.
   */
  protected X35MainDevSettingDetectAreaPirBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout displayContainer, JAGLSurfaceView displayView,
      AppCompatImageView maskView, AppCompatImageView thumbIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayContainer = displayContainer;
    this.displayView = displayView;
    this.maskView = maskView;
    this.thumbIv = thumbIv;
  }

  /**
   * Inflates with the default component; root and attachToRoot mean what they mean for
   * LayoutInflater.inflate.
   */
  @NonNull
  public static X35MainDevSettingDetectAreaPirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDevSettingDetectAreaPirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDevSettingDetectAreaPirBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area_pir, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static X35MainDevSettingDetectAreaPirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDevSettingDetectAreaPirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainDevSettingDetectAreaPirBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area_pir, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static X35MainDevSettingDetectAreaPirBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the base bind for this layout ID and casts the result to this type.
   */
  @Deprecated
  public static X35MainDevSettingDetectAreaPirBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainDevSettingDetectAreaPirBinding)bind(component, view, R.layout.x35_main_dev_setting_detect_area_pir);
  }
}
