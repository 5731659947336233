/*
 * Gives typed access to the three text views of the device_activity_add_4g_device_failed layout
 * under a LinearLayout root. The inflate overloads inflate the layout and hand the root to bind.
 * bind looks up description_tv, help_tv and try_wifi_tv in that order and builds the binding only
 * when all three exist.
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

public final class DeviceActivityAdd4gDeviceFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView helpTv;

  @NonNull
  public final TextView tryWifiTv;

  private DeviceActivityAdd4gDeviceFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTv, @NonNull TextView helpTv, @NonNull TextView tryWifiTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.helpTv = helpTv;
    this.tryWifiTv = tryWifiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAdd4gDeviceFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAdd4gDeviceFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, the parent must be non-null
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.device_activity_add_4g_device_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAdd4gDeviceFailedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // After a break, id holds the ID that failed. For example, if help_tv is absent,
    // description_tv was found and help_tv is named in the exception.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.help_tv;
      TextView helpTv = rootView.findViewById(id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.try_wifi_tv;
      TextView tryWifiTv = rootView.findViewById(id);
      if (tryWifiTv == null) {
        break missingId;
      }

      // Reached only when all three text views exist. The root cast throws ClassCastException if
      // it is not a LinearLayout.
      return new DeviceActivityAdd4gDeviceFailedBinding((LinearLayout) rootView, descriptionTv,
          helpTv, tryWifiTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
