/*
 * Binds the device_activity_connect_qr_device_host layout, whose FrameLayout root holds two
 * TextViews. inflate hands the new tree to bind, which looks up both ids and either builds the
 * binding or throws, naming the missing id.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityConnectQrDeviceHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final TextView targetWifiTv;

  private DeviceActivityConnectQrDeviceHostBinding(@NonNull FrameLayout rootView,
      @NonNull TextView settingTv, @NonNull TextView targetWifiTv) {
    this.rootView = rootView;
    this.settingTv = settingTv;
    this.targetWifiTv = targetWifiTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityConnectQrDeviceHostBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectQrDeviceHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the optional addView below is the only place the root joins the
    // parent.
    View root = inflater.inflate(R.layout.device_activity_connect_qr_device_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectQrDeviceHostBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.setting_tv;
      TextView settingTv = rootView.findViewById(id);
      if (settingTv == null) {
        break missingId;
      }

      // setting_tv is checked first, so if both views are missing, the error names setting_tv
      // only.
      id = R.id.target_wifi_tv;
      TextView targetWifiTv = rootView.findViewById(id);
      if (targetWifiTv == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException when the root is any other kind of view.
      return new DeviceActivityConnectQrDeviceHostBinding((FrameLayout) rootView, settingTv,
          targetWifiTv);
    }
    // Converts the numeric id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
