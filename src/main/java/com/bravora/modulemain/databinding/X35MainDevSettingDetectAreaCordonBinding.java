/*
 * Gives typed, non-null references to the views of layout x35_main_dev_setting_detect_area_cordon
 * and holds its single bindable variable, vm. Every static inflate and bind method ends in a
 * ViewDataBinding helper for that layout ID. When no component is passed, they use
 * DataBindingUtil's default component. A concrete subclass must supply setVm, which stores the
 * model and schedules a rebind. getVm only reads back the value last stored.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.weight.JAGridView;
import com.bravora.commonutils.weight.SwitchButton;
import com.bravora.modulemain.R;
import com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM;

/**
 * Views are public final fields, so callers reach them directly instead of through findViewById.
 * Each is assigned once in the constructor and never reassigned.
 */
public abstract class X35MainDevSettingDetectAreaCordonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentViewFl;

  @NonNull
  public final RelativeLayout contentViewGuideRl;

  @NonNull
  public final AppCompatTextView cordonGuideTipIv;

  @NonNull
  public final JAGLSurfaceView displayView;

  @NonNull
  public final JAGridView gridView;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView guideIv;

  @NonNull
  public final AppCompatImageView ivArea;

  @NonNull
  public final AppCompatImageView ivCordon;

  @NonNull
  public final SwitchButton sbCustom;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView tvArea;

  @NonNull
  public final AppCompatTextView tvAreaDes;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvCordon;

  @NonNull
  public final AppCompatTextView tvCordonDes;

  @NonNull
  public final AppCompatTextView tvSelectAll;

  @NonNull
  public final View view01;

  /**
   * Backing field for the vm variable. It stays null until setVm is called, and getVm returns it
   * as is.
   */
  @Bindable
  protected X35DevSettingDetectCordonAreaVM mVm;

  /**
   * Stores the view instances the subclass has already located. _localFieldCount tells the base
   * class how many observable fields the subclass will register.
   */
  protected X35MainDevSettingDetectAreaCordonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout contentViewFl, RelativeLayout contentViewGuideRl,
      AppCompatTextView cordonGuideTipIv, JAGLSurfaceView displayView, JAGridView gridView,
      Group groupContent, AppCompatImageView guideIv, AppCompatImageView ivArea,
      AppCompatImageView ivCordon, SwitchButton sbCustom, NestedScrollView scrollView,
      AppCompatTextView text1, AppCompatTextView tvArea, AppCompatTextView tvAreaDes,
      AppCompatTextView tvClear, AppCompatTextView tvCordon, AppCompatTextView tvCordonDes,
      AppCompatTextView tvSelectAll, View view01) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentViewFl = contentViewFl;
    this.contentViewGuideRl = contentViewGuideRl;
    this.cordonGuideTipIv = cordonGuideTipIv;
    this.displayView = displayView;
    this.gridView = gridView;
    this.groupContent = groupContent;
    this.guideIv = guideIv;
    this.ivArea = ivArea;
    this.ivCordon = ivCordon;
    this.sbCustom = sbCustom;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.tvArea = tvArea;
    this.tvAreaDes = tvAreaDes;
    this.tvClear = tvClear;
    this.tvCordon = tvCordon;
    this.tvCordonDes = tvCordonDes;
    this.tvSelectAll = tvSelectAll;
    this.view01 = view01;
  }

  /**
   * Implementations store the model and queue a rebind so the views follow the new model. Null is
   * accepted.
   */
  public abstract void setVm(@Nullable X35DevSettingDetectCordonAreaVM vm);

  @Nullable
  public X35DevSettingDetectCordonAreaVM getVm() {
    return mVm;
  }

  /**
   * Inflates with the default component; root and attachToRoot mean what they mean for
   * LayoutInflater.inflate.
   */
  @NonNull
  public static X35MainDevSettingDetectAreaCordonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDevSettingDetectAreaCordonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<X35MainDevSettingDetectAreaCordonBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area_cordon, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static X35MainDevSettingDetectAreaCordonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static X35MainDevSettingDetectAreaCordonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<X35MainDevSettingDetectAreaCordonBinding>inflateInternal(inflater, R.layout.x35_main_dev_setting_detect_area_cordon, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, using the default component.
   */
  public static X35MainDevSettingDetectAreaCordonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the base bind for this layout ID and casts the result to this type.
   */
  @Deprecated
  public static X35MainDevSettingDetectAreaCordonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (X35MainDevSettingDetectAreaCordonBinding)bind(component, view, R.layout.x35_main_dev_setting_detect_area_cordon);
  }
}
