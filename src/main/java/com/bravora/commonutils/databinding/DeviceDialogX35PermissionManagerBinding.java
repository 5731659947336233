/*
 * Declares the data-binding type for the permission manager dialog layout, exposing nine views:
 * two arrows, two buttons and five text views. Instances come from the data binding library, which
 * inflates or binds the layout and calls the protected constructor with the views it found. The
 * inflate and bind overloads without a component look up DataBindingUtil.getDefaultComponent and
 * forward to the deprecated overloads that accept one, so each path ends in inflateInternal or the
 * library's bind.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravora.commonutils.R;
import com.bravora.commonutils.weight.ScrollTextView;

public abstract class DeviceDialogX35PermissionManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ScrollTextView btnLeftTv;

  @NonNull
  public final ScrollTextView btnRightTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView smallArrowIv;

  @NonNull
  public final TextView subContentLeftTv;

  @NonNull
  public final TextView subContentRightTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor parameters are in alphabetical order of the field names, not in layout order;
   * the subclass is responsible for matching each view to the right parameter.
   */
  protected DeviceDialogX35PermissionManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIv, ScrollTextView btnLeftTv, ScrollTextView btnRightTv,
      TextView contentTv, TextView descriptionTv, ImageView smallArrowIv, TextView subContentLeftTv,
      TextView subContentRightTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.btnLeftTv = btnLeftTv;
    this.btnRightTv = btnRightTv;
    this.contentTv = contentTv;
    this.descriptionTv = descriptionTv;
    this.smallArrowIv = smallArrowIv;
    this.subContentLeftTv = subContentLeftTv;
    this.subContentRightTv = subContentRightTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DeviceDialogX35PermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35PermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the caller's root and attach flag, so a non-null root with attachToRoot true adds the
    // dialog view to that container.
    return ViewDataBinding.<DeviceDialogX35PermissionManagerBinding>inflateInternal(inflater, R.layout.device_dialog_x35_permission_manager, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceDialogX35PermissionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceDialogX35PermissionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view comes back unattached and with no layout params
    // from a parent.
    return ViewDataBinding.<DeviceDialogX35PermissionManagerBinding>inflateInternal(inflater, R.layout.device_dialog_x35_permission_manager, null, false, component);
  }

  public static DeviceDialogX35PermissionManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceDialogX35PermissionManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning a binding for device_dialog_x35_permission_manager;
    // a view from another layout would not yield this type.
    return (DeviceDialogX35PermissionManagerBinding)bind(component, view, R.layout.device_dialog_x35_permission_manager);
  }
}
