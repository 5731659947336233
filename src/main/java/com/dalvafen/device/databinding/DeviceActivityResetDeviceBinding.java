/*
 * Wraps the device_activity_reset_device layout with a LinearLayout root, holding two text views
 * and a tip content LinearLayout. Both inflate overloads finish in bind, which is also public for
 * trees inflated elsewhere. bind finds each child in field order and constructs the object only
 * when all three are present; otherwise it throws, so no field is ever null.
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

public final class DeviceActivityResetDeviceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView resetPrepareTv;

  public final TextView resetTip2Tv;

  public final LinearLayout tipContentLl;

  private DeviceActivityResetDeviceBinding(LinearLayout rootView, TextView resetPrepareTv,
      TextView resetTip2Tv, LinearLayout tipContentLl) {
    this.rootView = rootView;
    this.resetPrepareTv = resetPrepareTv;
    this.resetTip2Tv = resetTip2Tv;
    this.tipContentLl = tipContentLl;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static DeviceActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, when given, only supplies layout params, and
    // attachment is done by addView, which fails with NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.device_activity_reset_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityResetDeviceBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.reset_prepare_tv;
      TextView resetPrepareTv = (TextView) rootView.findViewById(id);
      if (resetPrepareTv == null) {
        break missingId;
      }

      id = R.id.reset_tip_2_tv;
      TextView resetTip2Tv = (TextView) rootView.findViewById(id);
      if (resetTip2Tv == null) {
        break missingId;
      }

      id = R.id.tip_content_ll;
      // Any non-LinearLayout view under tip_content_ll throws ClassCastException here, before the
      // null check.
      LinearLayout tipContentLl = (LinearLayout) rootView.findViewById(id);
      if (tipContentLl == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root class throws
      // ClassCastException.
      return new DeviceActivityResetDeviceBinding((LinearLayout) rootView, resetPrepareTv,
          resetTip2Tv, tipContentLl);
    }
    // If reset_tip_2_tv is absent, id still holds its value, so the message ends with
    // id/reset_tip_2_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
