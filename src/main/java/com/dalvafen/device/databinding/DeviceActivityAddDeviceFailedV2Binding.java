/*
 * Binds layout device_activity_add_device_failed_v2 to seven fields, six TextView and one
 * ImageView, under a LinearLayout root. inflate creates the tree and passes it to bind. bind looks
 * up error_code_tv, error_iv, error_tv, help_btn, online_service_btn, promp_fail_tv and reset_btn
 * in that order. The first null aborts with a NullPointerException naming that ID. Otherwise the
 * private constructor stores the seven references in final fields that callers read directly.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * All seven widget fields are guaranteed non-null, because an instance is only built after every
 * lookup succeeded.
 */
public final class DeviceActivityAddDeviceFailedV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorCodeTv;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final TextView errorTv;

  /**
   * Declared as TextView like onlineServiceBtn and resetBtn, so bind accepts any TextView subclass
   * at that ID, and callers see only TextView methods on it.
   */
  @NonNull
  public final TextView helpBtn;

  @NonNull
  public final TextView onlineServiceBtn;

  @NonNull
  public final TextView prompFailTv;

  @NonNull
  public final TextView resetBtn;

  private DeviceActivityAddDeviceFailedV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView errorCodeTv, @NonNull ImageView errorIv, @NonNull TextView errorTv,
      @NonNull TextView helpBtn, @NonNull TextView onlineServiceBtn, @NonNull TextView prompFailTv,
      @NonNull TextView resetBtn) {
    this.rootView = rootView;
    this.errorCodeTv = errorCodeTv;
    this.errorIv = errorIv;
    this.errorTv = errorTv;
    this.helpBtn = helpBtn;
    this.onlineServiceBtn = onlineServiceBtn;
    this.prompFailTv = prompFailTv;
    this.resetBtn = resetBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAddDeviceFailedV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAddDeviceFailedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that parent only lends layout params. The attaching
    // happens next, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_activity_add_device_failed_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAddDeviceFailedV2Binding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the lookup that failed. Example: if online_service_btn is absent,
    // the four lookups before it succeed, the fifth returns null, and the message names
    // online_service_btn.
    missingId: {
      id = R.id.error_code_tv;
      TextView errorCodeTv = rootView.findViewById(id);
      if (errorCodeTv == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = rootView.findViewById(id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.help_btn;
      TextView helpBtn = rootView.findViewById(id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.online_service_btn;
      TextView onlineServiceBtn = rootView.findViewById(id);
      if (onlineServiceBtn == null) {
        break missingId;
      }

      id = R.id.promp_fail_tv;
      TextView prompFailTv = rootView.findViewById(id);
      if (prompFailTv == null) {
        break missingId;
      }

      // reset_btn is the last check, so a layout missing only this view still runs all six earlier
      // lookups before failing.
      id = R.id.reset_btn;
      TextView resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, or it throws ClassCastException.
      return new DeviceActivityAddDeviceFailedV2Binding((LinearLayout) rootView, errorCodeTv,
          errorIv, errorTv, helpBtn, onlineServiceBtn, prompFailTv, resetBtn);
    }
    // Reached only after a break, and converts the int ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
