/*
 * Binds the device_activty_confirm_scan_device layout, whose root is a FrameLayout holding a
 * Button, an ImageView, three TextViews and one plain View. Both inflate overloads end in bind,
 * which finds each of the six views by ID and throws on the first missing one, so a constructed
 * instance has every field filled.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivtyConfirmScanDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final ImageView deviceIv;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View nothingV;

  @NonNull
  public final TextView prompt1Tv;

  @NonNull
  public final TextView remindTv;

  private DeviceActivtyConfirmScanDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull Button addBtn, @NonNull TextView deviceIdTv, @NonNull ImageView deviceIv,
      @NonNull View nothingV, @NonNull TextView prompt1Tv, @NonNull TextView remindTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.deviceIdTv = deviceIdTv;
    this.deviceIv = deviceIv;
    this.nothingV = nothingV;
    this.prompt1Tv = prompt1Tv;
    this.remindTv = remindTv;
  }

  /**
   * Returns the FrameLayout root, so callers get that narrower type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivtyConfirmScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivtyConfirmScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root and uses parent only for layout params.
    // Attaching happens just below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.device_activty_confirm_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivtyConfirmScanDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so on a break it identifies the missing view. If
    // nothing_v is absent, the first three lookups pass and id is R.id.nothing_v.
    missingId: {
      id = R.id.add_btn;
      Button addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.device_id_tv;
      TextView deviceIdTv = rootView.findViewById(id);
      if (deviceIdTv == null) {
        break missingId;
      }

      id = R.id.device_iv;
      ImageView deviceIv = rootView.findViewById(id);
      if (deviceIv == null) {
        break missingId;
      }

      id = R.id.nothing_v;
      View nothingV = rootView.findViewById(id);
      if (nothingV == null) {
        break missingId;
      }

      id = R.id.prompt1_tv;
      TextView prompt1Tv = rootView.findViewById(id);
      if (prompt1Tv == null) {
        break missingId;
      }

      id = R.id.remind_tv;
      TextView remindTv = rootView.findViewById(id);
      if (remindTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even after all six lookups
      // succeed.
      return new DeviceActivtyConfirmScanDeviceBinding((FrameLayout) rootView, addBtn, deviceIdTv,
          deviceIv, nothingV, prompt1Tv, remindTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
