/*
 * Binds the base station pair layout, which needs only two children, a TextView and a
 * LinearLayout, under a LinearLayout root. Inflation always routes through bind. bind checks both
 * ids in order and either builds the binding or throws with the first missing id's name.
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
 * Binding for device_activity_x35_base_station_pair.
 */
public final class DeviceActivityX35BaseStationPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final LinearLayout dynamicLl;

  private DeviceActivityX35BaseStationPairBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeTv, @NonNull LinearLayout dynamicLl) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.dynamicLl = dynamicLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35BaseStationPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35BaseStationPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout parameters here. Attaching it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.device_activity_x35_base_station_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35BaseStationPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.complete_tv;
      TextView completeTv = rootView.findViewById(id);
      if (completeTv == null) {
        break missingId;
      }

      // Reached only when complete_tv was found. A missing dynamic_ll is reported with its own
      // name.
      id = R.id.dynamic_ll;
      LinearLayout dynamicLl = rootView.findViewById(id);
      if (dynamicLl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DeviceActivityX35BaseStationPairBinding((LinearLayout) rootView, completeTv,
          dynamicLl);
    }
    // getResourceName turns the int id back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
