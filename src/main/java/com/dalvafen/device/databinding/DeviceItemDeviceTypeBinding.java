/*
 * Wraps an inflated RelativeLayout item, exposing its image view, its text view and the root
 * itself as typed fields. Either inflate overload inflates the layout and passes its root to bind.
 * bind throws NullPointerException naming the first required child it cannot find.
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

public final class DeviceItemDeviceTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final RelativeLayout typeRl;

  @NonNull
  public final TextView typeTv;

  private DeviceItemDeviceTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView typeIv,
      @NonNull RelativeLayout typeRl, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.typeIv = typeIv;
    this.typeRl = typeRl;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root that bind needs, and the parent
    // only supplies layout params. A true flag adds the view by hand and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.device_item_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDeviceTypeBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it runs, so a break leaves the missing view's ID for the
    // message.
    missingId: {
      id = R.id.type_iv;
      ImageView typeIv = rootView.findViewById(id);
      if (typeIv == null) {
        break missingId;
      }

      // typeRl is the root cast, the same object getRoot() returns.
      RelativeLayout typeRl = (RelativeLayout) rootView;

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      return new DeviceItemDeviceTypeBinding((RelativeLayout) rootView, typeIv, typeRl, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
