/*
 * Wraps a layout whose root is itself a TextView, exposing that single view as both getRoot() and
 * typeTv.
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

public final class DeviceItemDeviceBottomCommonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView typeTv;

  private DeviceItemDeviceBottomCommonBinding(@NonNull TextView rootView,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemDeviceBottomCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDeviceBottomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_item_device_bottom_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDeviceBottomCommonBinding bind(@NonNull View rootView) {
    // Null input throws NullPointerException with the message "rootView". A non-null root that is
    // not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView typeTv = (TextView) rootView;

    // Both constructor arguments are the same view, so nothing is looked up and bind cannot fail
    // on a missing id.
    return new DeviceItemDeviceBottomCommonBinding((TextView) rootView, typeTv);
  }
}
