/*
 * Binds the device_activity_cloud_sim_power_on_odm layout, holding its root, one image view and
 * one text view. The inflate overloads build the tree and hand it to bind. bind requires both
 * children and a LinearLayout root before it returns.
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

public final class DeviceActivityCloudSimPowerOnOdmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final TextView nextTv;

  private DeviceActivityCloudSimPowerOnOdmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIv, @NonNull TextView nextTv) {
    // Order of assignment does not matter; all three arguments are already checked non-null by
    // bind.
    this.rootView = rootView;
    this.deviceIv = deviceIv;
    this.nextTv = nextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCloudSimPowerOnOdmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating without a parent, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCloudSimPowerOnOdmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the new root instead of the parent.
    View root = inflater.inflate(R.layout.device_activity_cloud_sim_power_on_odm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCloudSimPowerOnOdmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Only two lookups. If device_iv is found and next_tv is not, id is R.id.next_tv at the break
    // and that is the name reported.
    missingId: {
      id = R.id.device_iv;
      ImageView deviceIv = rootView.findViewById(id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here.
      return new DeviceActivityCloudSimPowerOnOdmBinding((LinearLayout) rootView, deviceIv,
          nextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
