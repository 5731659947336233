/*
 * Binds the reset-tips dialog layout, a LinearLayout root holding a message view and cancel and
 * confirm buttons, all of them TextViews. The static inflate methods create the views and hand the
 * root to bind. bind finds the three ids and either returns a binding holding them or throws for
 * the first one missing. The object keeps no other state.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * Binding for x35_device_dialog_device_reset_tips_layout.
 */
public final class X35DeviceDialogDeviceResetTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView x35DeviceDialogDeviceResetTipsBtnCancel;

  @NonNull
  public final TextView x35DeviceDialogDeviceResetTipsBtnConfirm;

  @NonNull
  public final TextView x35DeviceDialogDeviceResetTipsTv;

  private X35DeviceDialogDeviceResetTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView x35DeviceDialogDeviceResetTipsBtnCancel,
      @NonNull TextView x35DeviceDialogDeviceResetTipsBtnConfirm,
      @NonNull TextView x35DeviceDialogDeviceResetTipsTv) {
    this.rootView = rootView;
    this.x35DeviceDialogDeviceResetTipsBtnCancel = x35DeviceDialogDeviceResetTipsBtnCancel;
    this.x35DeviceDialogDeviceResetTipsBtnConfirm = x35DeviceDialogDeviceResetTipsBtnConfirm;
    this.x35DeviceDialogDeviceResetTipsTv = x35DeviceDialogDeviceResetTipsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DeviceDialogDeviceResetTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_* attributes from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DeviceDialogDeviceResetTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x35_device_dialog_device_reset_tips_layout, parent, false);
    // The parent builds the layout params and also serves as the container. Calling with
    // attachToParent true and a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DeviceDialogDeviceResetTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run cancel, then confirm, then the message. findViewById searches the root and all
      // its descendants, so nesting depth in the layout does not matter.
      id = R.id.x35_device_dialog_device_reset_tips_btn_cancel;
      TextView x35DeviceDialogDeviceResetTipsBtnCancel = rootView.findViewById(id);
      if (x35DeviceDialogDeviceResetTipsBtnCancel == null) {
        break missingId;
      }

      id = R.id.x35_device_dialog_device_reset_tips_btn_confirm;
      TextView x35DeviceDialogDeviceResetTipsBtnConfirm = rootView.findViewById(id);
      if (x35DeviceDialogDeviceResetTipsBtnConfirm == null) {
        break missingId;
      }

      id = R.id.x35_device_dialog_device_reset_tips_tv;
      TextView x35DeviceDialogDeviceResetTipsTv = rootView.findViewById(id);
      if (x35DeviceDialogDeviceResetTipsTv == null) {
        break missingId;
      }

      return new X35DeviceDialogDeviceResetTipsLayoutBinding((LinearLayout) rootView,
          x35DeviceDialogDeviceResetTipsBtnCancel, x35DeviceDialogDeviceResetTipsBtnConfirm,
          x35DeviceDialogDeviceResetTipsTv);
    }
    // For example, if only the confirm button were absent, id would hold its value and the message
    // would end with that button's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
