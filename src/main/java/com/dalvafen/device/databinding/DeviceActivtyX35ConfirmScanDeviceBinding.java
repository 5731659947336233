/*
 * Binds the confirm-scan-device layout, whose root must be a FrameLayout, to typed references for
 * its button, image view, plain view and three text views. The two inflate methods build the view
 * tree from R.layout.device_activty_x35_confirm_scan_device and pass it to bind. bind looks up
 * each child by id once and fails fast on the first one that is absent. Callers then read the
 * public final fields instead of calling findViewById themselves.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivtyX35ConfirmScanDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton addBtn;

  @NonNull
  public final TextView deviceIdTv;

  @NonNull
  public final ImageView deviceIv;

  @NonNull
  public final View nothingV;

  @NonNull
  public final TextView prompt1Tv;

  @NonNull
  public final TextView remindTv;

  /**
   * Private, so every instance comes from bind after all six children were found. The fields are
   * final, so each keeps its view for the binding's lifetime.
   */
  private DeviceActivtyX35ConfirmScanDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton addBtn, @NonNull TextView deviceIdTv, @NonNull ImageView deviceIv,
      @NonNull View nothingV, @NonNull TextView prompt1Tv, @NonNull TextView remindTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.deviceIdTv = deviceIdTv;
    this.deviceIv = deviceIv;
    this.nothingV = nothingV;
    this.prompt1Tv = prompt1Tv;
    this.remindTv = remindTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivtyX35ConfirmScanDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
    // whoever adds the root to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivtyX35ConfirmScanDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind casts, rather
    // than parent. parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.device_activty_x35_confirm_scan_device, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivtyX35ConfirmScanDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id. Reaching
    // the return means all six were found. The order is fixed, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.add_btn;
      AppCompatButton addBtn = rootView.findViewById(id);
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

      // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
      return new DeviceActivtyX35ConfirmScanDeviceBinding((FrameLayout) rootView, addBtn,
          deviceIdTv, deviceIv, nothingV, prompt1Tv, remindTv);
    }
    // For example, if add_btn and device_id_tv are found but device_iv is absent, id is
    // R.id.device_iv here and the message ends in a name of the form package:id/device_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
