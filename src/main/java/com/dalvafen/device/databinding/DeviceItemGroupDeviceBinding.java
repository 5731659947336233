/*
 * Gives typed access to the views of an inflated LinearLayout item: a LinearLayout, a TextView, an
 * ImageView, a JARecyclerView and the root. inflate inflates the layout and hands the root to
 * bind. bind finds the four children by ID in field order and throws NullPointerException with the
 * name of the first one missing.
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
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceItemGroupDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemDeviceLl;

  @NonNull
  public final TextView itemDeviceTv;

  @NonNull
  public final ImageView itemNextIv;

  @NonNull
  public final JARecyclerView itemRecyclerView;

  private DeviceItemGroupDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemDeviceLl, @NonNull TextView itemDeviceTv,
      @NonNull ImageView itemNextIv, @NonNull JARecyclerView itemRecyclerView) {
    this.rootView = rootView;
    this.itemDeviceLl = itemDeviceLl;
    this.itemDeviceTv = itemDeviceTv;
    this.itemNextIv = itemNextIv;
    this.itemRecyclerView = itemRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemGroupDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemGroupDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects, while the parent
    // still supplies layout params. Attaching by hand needs a non-null parent when the flag is
    // true.
    View root = inflater.inflate(R.layout.device_item_group_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemGroupDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the missing view's ID to the error message
    // below.
    missingId: {
      id = R.id.item_device_ll;
      LinearLayout itemDeviceLl = rootView.findViewById(id);
      if (itemDeviceLl == null) {
        break missingId;
      }

      id = R.id.item_device_tv;
      TextView itemDeviceTv = rootView.findViewById(id);
      if (itemDeviceTv == null) {
        break missingId;
      }

      id = R.id.item_next_iv;
      ImageView itemNextIv = rootView.findViewById(id);
      if (itemNextIv == null) {
        break missingId;
      }

      id = R.id.item_recycler_view;
      JARecyclerView itemRecyclerView = rootView.findViewById(id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new DeviceItemGroupDeviceBinding((LinearLayout) rootView, itemDeviceLl, itemDeviceTv,
          itemNextIv, itemRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
