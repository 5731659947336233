/*
 * Wraps a list item whose whole layout is one TextView, exposing it both as the root and as
 * ssidTv.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceItemCacheWifiListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView ssidTv;

  private DeviceItemCacheWifiListBinding(@NonNull TextView rootView, @NonNull TextView ssidTv) {
    this.rootView = rootView;
    this.ssidTv = ssidTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemCacheWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemCacheWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_item_cache_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemCacheWifiListBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" instead of at the cast. No child lookup
    // is needed because the text view is the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView ssidTv = (TextView) rootView;

    // rootView and ssidTv are the same object, so a change made through either affects the one
    // view.
    return new DeviceItemCacheWifiListBinding((TextView) rootView, ssidTv);
  }
}
