/*
 * Binds a RelativeLayout row holding one ImageView and two TextViews: inflate creates it from
 * R.layout.device_item_wifi_list and calls bind, which looks up each child by id and returns them
 * with the root as public final fields. When a child is absent, bind throws instead of returning,
 * so callers never get a partly filled binding.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceItemWifiListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView frequencyTv;

  /**
   * Not a child: bind casts the root itself into this field, so itemRl and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final TextView ssidTv;

  private DeviceItemWifiListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIv,
      @NonNull TextView frequencyTv, @NonNull RelativeLayout itemRl, @NonNull TextView ssidTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.frequencyTv = frequencyTv;
    this.itemRl = itemRl;
    this.ssidTv = ssidTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view; parent.addView follows only on
    // request, and a null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.device_item_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemWifiListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is overwritten before each one, so the exception names the
    // first id that finds nothing. The root cast between frequency_tv and ssid_tv raises
    // ClassCastException rather than this path if the root is not a RelativeLayout.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.frequency_tv;
      TextView frequencyTv = rootView.findViewById(id);
      if (frequencyTv == null) {
        break missingId;
      }

      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.ssid_tv;
      TextView ssidTv = rootView.findViewById(id);
      if (ssidTv == null) {
        break missingId;
      }

      return new DeviceItemWifiListBinding((RelativeLayout) rootView, checkIv, frequencyTv, itemRl,
          ssidTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
