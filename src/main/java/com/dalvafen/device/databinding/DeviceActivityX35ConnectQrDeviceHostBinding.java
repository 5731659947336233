/*
 * Gives typed access to five views of the device_activity_x35_connect_qr_device_host layout under
 * a LinearLayout root. Both inflate overloads build the tree and pass its root to bind. bind
 * checks each id in order and constructs the object only if all five are present; otherwise it
 * throws with the missing id's name.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityX35ConnectQrDeviceHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  /**
   * Typed as TextView, so an AppCompatTextView or any other TextView subclass at setting_tv also
   * binds; the two target_wifi fields work the same way.
   */
  @NonNull
  public final TextView settingTv;

  @NonNull
  public final TextView targetWifiTv;

  @NonNull
  public final TextView targetWifiTv1;

  @NonNull
  public final LinearLayout titleLayoutLl;

  private DeviceActivityX35ConnectQrDeviceHostBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull TextView settingTv,
      @NonNull TextView targetWifiTv, @NonNull TextView targetWifiTv1,
      @NonNull LinearLayout titleLayoutLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.settingTv = settingTv;
    this.targetWifiTv = targetWifiTv;
    this.targetWifiTv1 = targetWifiTv1;
    this.titleLayoutLl = titleLayoutLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35ConnectQrDeviceHostBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35ConnectQrDeviceHostBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent when one is given. Attaching is deferred to the
    // check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_x35_connect_qr_device_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35ConnectQrDeviceHostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      TextView settingTv = rootView.findViewById(id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.target_wifi_tv;
      TextView targetWifiTv = rootView.findViewById(id);
      if (targetWifiTv == null) {
        break missingId;
      }

      id = R.id.target_wifi_tv1;
      TextView targetWifiTv1 = rootView.findViewById(id);
      if (targetWifiTv1 == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast. If target_wifi_tv1 were missing,
      // control would instead skip to the exception with id equal to R.id.target_wifi_tv1.
      return new DeviceActivityX35ConnectQrDeviceHostBinding((LinearLayout) rootView, cancelTv,
          settingTv, targetWifiTv, targetWifiTv1, titleLayoutLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
