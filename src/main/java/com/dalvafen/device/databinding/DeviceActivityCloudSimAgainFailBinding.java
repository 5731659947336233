/*
 * Binds the device_activity_cloud_sim_again_fail layout, whose LinearLayout root has one required
 * TextView. inflate builds the tree and passes its root to bind. bind can also wrap an existing
 * tree, and returns the holder or throws when online_service_tv is absent.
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

public final class DeviceActivityCloudSimAgainFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView onlineServiceTv;

  private DeviceActivityCloudSimAgainFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView onlineServiceTv) {
    this.rootView = rootView;
    this.onlineServiceTv = onlineServiceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCloudSimAgainFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCloudSimAgainFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root comes back for bind, and addView attaches it
    // afterwards. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_cloud_sim_again_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCloudSimAgainFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only hold R.id.online_service_tv when the block is left by the
    // break.
    missingId: {
      id = R.id.online_service_tv;
      TextView onlineServiceTv = rootView.findViewById(id);
      if (onlineServiceTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new DeviceActivityCloudSimAgainFailBinding((LinearLayout) rootView, onlineServiceTv);
    }
    // Reached only when online_service_tv is missing, and the message carries its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
