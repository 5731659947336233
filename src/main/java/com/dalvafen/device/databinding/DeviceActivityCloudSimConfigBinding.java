/*
 * Wraps the view tree of the device_activity_cloud_sim_config layout and keeps direct references
 * to its image view and two text views. Both inflate overloads end in bind, and bind can also be
 * handed an existing tree. bind looks up every required child before building the holder, so any
 * instance it returns has all fields set.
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

public final class DeviceActivityCloudSimConfigBinding implements ViewBinding {
  /**
   * Top of the held tree and the only view a caller attaches to a window or parent; getRoot hands
   * this back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final TextView deviceNoSimTv;

  @NonNull
  public final TextView devicePullOutSimTv;

  private DeviceActivityCloudSimConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIv, @NonNull TextView deviceNoSimTv,
      @NonNull TextView devicePullOutSimTv) {
    this.rootView = rootView;
    this.deviceIv = deviceIv;
    this.deviceNoSimTv = deviceNoSimTv;
    this.devicePullOutSimTv = devicePullOutSimTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCloudSimConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not resolved against any
    // container and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCloudSimConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent instead
    // of the new root. A given parent still supplies layout params, and attaching is done
    // separately below so bind receives the inflated root.
    View root = inflater.inflate(R.layout.device_activity_cloud_sim_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCloudSimConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.device_iv;
      ImageView deviceIv = rootView.findViewById(id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.device_no_sim_tv;
      TextView deviceNoSimTv = rootView.findViewById(id);
      if (deviceNoSimTv == null) {
        break missingId;
      }

      id = R.id.device_pull_out_sim_tv;
      TextView devicePullOutSimTv = rootView.findViewById(id);
      if (devicePullOutSimTv == null) {
        break missingId;
      }

      return new DeviceActivityCloudSimConfigBinding((LinearLayout) rootView, deviceIv,
          deviceNoSimTv, devicePullOutSimTv);
    }
    // Reaching this line means the block was left early, so id holds the first missing resource
    // and its name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
