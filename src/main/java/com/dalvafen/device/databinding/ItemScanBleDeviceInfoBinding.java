/*
 * Binds the item_scan_ble_device_info layout, a LinearLayout root with three TextViews and an
 * ImageView looked up by id. The inflate overloads inflate the layout and hand its root to bind.
 * bind fetches the four children in order and stops at the first one missing, naming it in a
 * NullPointerException.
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

public final class ItemScanBleDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceAddTv;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final ImageView deviceTypeIv;

  /**
   * Refers to the same LinearLayout as the private root, exposed publicly. bind fills it by
   * casting the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout rootLl;

  private ItemScanBleDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceAddTv, @NonNull TextView deviceIdTv, @NonNull TextView deviceNameTv,
      @NonNull ImageView deviceTypeIv, @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.deviceAddTv = deviceAddTv;
    this.deviceIdTv = deviceIdTv;
    this.deviceNameTv = deviceNameTv;
    this.deviceTypeIv = deviceTypeIv;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanBleDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanBleDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only supplies layout params here. Adding to it happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scan_ble_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanBleDeviceInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.device_add_tv;
      TextView deviceAddTv = rootView.findViewById(id);
      if (deviceAddTv == null) {
        break missingId;
      }

      id = R.id.device_id_tv;
      TextView deviceIdTv = rootView.findViewById(id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = rootView.findViewById(id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.device_type_iv;
      ImageView deviceTypeIv = rootView.findViewById(id);
      if (deviceTypeIv == null) {
        break missingId;
      }

      // No lookup is made for rootLl, so id keeps device_type_iv's value. The cast fails with
      // ClassCastException only if the root is not a LinearLayout.
      LinearLayout rootLl = (LinearLayout) rootView;

      return new ItemScanBleDeviceInfoBinding((LinearLayout) rootView, deviceAddTv, deviceIdTv,
          deviceNameTv, deviceTypeIv, rootLl);
    }
    // getResourceName turns the failing int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
