/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views. The inflate overloads
 * inflate device_acticity_smart_link_failed_layout and pass the root to bind, which only checks
 * for null and casts.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActicitySmartLinkFailedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeviceActicitySmartLinkFailedLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActicitySmartLinkFailedLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActicitySmartLinkFailedLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_acticity_smart_link_failed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActicitySmartLinkFailedLayoutBinding bind(@NonNull View rootView) {
    // There are no child IDs to resolve, so the only check left is on the root itself. A null root
    // fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new DeviceActicitySmartLinkFailedLayoutBinding((LinearLayout) rootView);
  }
}
