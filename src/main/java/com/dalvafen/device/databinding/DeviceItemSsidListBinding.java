/*
 * Binds the device_item_ssid_list layout: three ImageViews and a TextView under a RelativeLayout
 * root. inflate builds the tree and passes the root to bind. bind looks up check_iv, encrypt_iv,
 * rssi_iv and ssid_tv in that order and returns a holder only if all are present. itemRl is the
 * root itself, so it and getRoot() refer to one object.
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

public final class DeviceItemSsidListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView encryptIv;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final ImageView rssiIv;

  @NonNull
  public final TextView ssidTv;

  private DeviceItemSsidListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIv,
      @NonNull ImageView encryptIv, @NonNull RelativeLayout itemRl, @NonNull ImageView rssiIv,
      @NonNull TextView ssidTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.encryptIv = encryptIv;
    this.itemRl = itemRl;
    this.rssiIv = rssiIv;
    this.ssidTv = ssidTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemSsidListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent without attachment leaves the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemSsidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create matching layout params. Attaching stays a separate,
    // optional step.
    View root = inflater.inflate(R.layout.device_item_ssid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemSsidListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the common error path with id holding its ID. If rssi_iv and
    // ssid_tv are both missing, check_iv and encrypt_iv pass and the message names rssi_iv.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.encrypt_iv;
      ImageView encryptIv = rootView.findViewById(id);
      if (encryptIv == null) {
        break missingId;
      }

      // The root is the item container, reached by cast without a search, and it must be a
      // RelativeLayout.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.rssi_iv;
      ImageView rssiIv = rootView.findViewById(id);
      if (rssiIv == null) {
        break missingId;
      }

      id = R.id.ssid_tv;
      TextView ssidTv = rootView.findViewById(id);
      if (ssidTv == null) {
        break missingId;
      }

      return new DeviceItemSsidListBinding((RelativeLayout) rootView, checkIv, encryptIv, itemRl,
          rssiIv, ssidTv);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
