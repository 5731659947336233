/*
 * Binds the hot-spot layout's image and three text views under a LinearLayout root. bind checks
 * connect_tv, iv_hot_spot, tv_desc and tv_desc_hot in that order. It stops at the first one
 * missing and throws a NullPointerException carrying that id's resource name.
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

public final class DeviceHotSpotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final ImageView ivHotSpot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescHot;

  private DeviceHotSpotBinding(@NonNull LinearLayout rootView, @NonNull TextView connectTv,
      @NonNull ImageView ivHotSpot, @NonNull TextView tvDesc, @NonNull TextView tvDescHot) {
    this.rootView = rootView;
    this.connectTv = connectTv;
    this.ivHotSpot = ivHotSpot;
    this.tvDesc = tvDesc;
    this.tvDescHot = tvDescHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceHotSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceHotSpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root rather than the
    // parent. The view is added only when attachToParent is true, and then the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.device_hot_spot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceHotSpotBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break the name resolved below belongs to
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.connect_tv;
      TextView connectTv = rootView.findViewById(id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.iv_hot_spot;
      ImageView ivHotSpot = rootView.findViewById(id);
      if (ivHotSpot == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_hot;
      TextView tvDescHot = rootView.findViewById(id);
      if (tvDescHot == null) {
        break missingId;
      }

      // All four views exist at this point. The root is cast directly, so a root of another type
      // fails with ClassCastException.
      return new DeviceHotSpotBinding((LinearLayout) rootView, connectTv, ivHotSpot, tvDesc,
          tvDescHot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
