/*
 * Wraps the views of the device_item_ip_channel layout in one holder: inflate builds the view tree
 * and passes its root to bind, which looks up each required child by ID. The root RelativeLayout
 * is returned by getRoot() and also stored in itemRl, and both refer to the same object. If a
 * child is missing, bind throws at once with that ID's resource name, so no field is ever left
 * null.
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

public final class DeviceItemIpChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final RelativeLayout itemRl;

  private DeviceItemIpChannelBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTv,
      @NonNull ImageView imgIv, @NonNull RelativeLayout itemRl) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.imgIv = imgIv;
    this.itemRl = itemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemIpChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root keeps
    // none from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemIpChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is done by
    // hand below, so the root is added at most once.
    View root = inflater.inflate(R.layout.device_item_ip_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemIpChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so the first null leaves id naming the absent
    // view. If both content_tv and img_iv are missing, the message names content_tv.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = rootView.findViewById(id);
      if (imgIv == null) {
        break missingId;
      }

      RelativeLayout itemRl = (RelativeLayout) rootView;

      return new DeviceItemIpChannelBinding((RelativeLayout) rootView, contentTv, imgIv, itemRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
