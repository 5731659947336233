/*
 * Binds the device_item_smart_link_device_layout layout: an ImageView and a TextView inside a
 * LinearLayout root. inflate inflates the layout and hands its root to bind, which finds
 * check_status_iv and then content_tv by ID. It throws with the resource name of the first one
 * missing. layoutLl is the root cast to LinearLayout, so it and getRoot() are the same view.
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

public final class DeviceItemSmartLinkDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkStatusIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout layoutLl;

  private DeviceItemSmartLinkDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkStatusIv, @NonNull TextView contentTv,
      @NonNull LinearLayout layoutLl) {
    this.rootView = rootView;
    this.checkStatusIv = checkStatusIv;
    this.contentTv = contentTv;
    this.layoutLl = layoutLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemSmartLinkDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is not in any hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemSmartLinkDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.device_item_smart_link_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemSmartLinkDeviceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order, and id keeps the ID of the one being tried. If check_status_iv
    // is missing, the message names it even when content_tv is also absent.
    missingId: {
      id = R.id.check_status_iv;
      ImageView checkStatusIv = rootView.findViewById(id);
      if (checkStatusIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      // The layout container is the root itself, so this cast needs a LinearLayout root and throws
      // ClassCastException otherwise.
      LinearLayout layoutLl = (LinearLayout) rootView;

      return new DeviceItemSmartLinkDeviceLayoutBinding((LinearLayout) rootView, checkStatusIv,
          contentTv, layoutLl);
    }
    // Only reached via break, after id has been set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
