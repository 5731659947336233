/*
 * Declares the abstract data-binding base for the dialog_nearby_equipment_permission layout,
 * exposing five child views (one TextView, two ImageViews, two ScrollTextViews) as public final
 * fields. Construction and child lookup are left to ViewDataBinding. Every inflate overload ends
 * in inflateInternal with this layout id, and every bind overload ends in ViewDataBinding.bind,
 * each passing a binding component. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.ScrollTextView;

public abstract class DialogNearbyEquipmentPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView addEnableNearbyDevices;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView smallArrowIv;

  @NonNull
  public final ScrollTextView tvBtnLeft;

  @NonNull
  public final ScrollTextView tvBtnRight;

  protected DialogNearbyEquipmentPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addEnableNearbyDevices, ImageView arrowIv,
      ImageView smallArrowIv, ScrollTextView tvBtnLeft, ScrollTextView tvBtnRight) {
    // _localFieldCount is passed unchanged to ViewDataBinding, which allocates one observer slot
    // per local field bound in the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.addEnableNearbyDevices = addEnableNearbyDevices;
    this.arrowIv = arrowIv;
    this.smallArrowIv = smallArrowIv;
    this.tvBtnLeft = tvBtnLeft;
    this.tvBtnRight = tvBtnRight;
  }

  @NonNull
  public static DialogNearbyEquipmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogNearbyEquipmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id into root according to attachToRoot and returns the
    // binding created for that layout.
    return ViewDataBinding.<DialogNearbyEquipmentPermissionBinding>inflateInternal(inflater, R.layout.dialog_nearby_equipment_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNearbyEquipmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogNearbyEquipmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form but with no parent and no attachment, so the root gets no
    // parent-supplied layout parameters.
    return ViewDataBinding.<DialogNearbyEquipmentPermissionBinding>inflateInternal(inflater, R.layout.dialog_nearby_equipment_permission, null, false, component);
  }

  @NonNull
  public static DialogNearbyEquipmentPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogNearbyEquipmentPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result. The view must be
    // the root of a dialog_nearby_equipment_permission layout.
    return (DialogNearbyEquipmentPermissionBinding)bind(component, view, R.layout.dialog_nearby_equipment_permission);
  }
}
