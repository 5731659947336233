/*
 * Holds typed references to the views of the device_activity_connect_device_host layout, so
 * callers do not have to look them up. Both inflate methods build the view tree and pass it to
 * bind. bind finds six TextViews by id in a fixed order and hands them, with the root cast to
 * FrameLayout, to the private constructor. Every field is final and set once there. The binding is
 * therefore either complete or never made: a missing view throws NullPointerException, and a root
 * of another type throws ClassCastException.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityConnectDeviceHostBinding implements ViewBinding {
  /**
   * The same object bind received, kept as FrameLayout so getRoot can return it without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView step1Tv;

  @NonNull
  public final TextView step2Tv;

  @NonNull
  public final TextView step3Tv;

  @NonNull
  public final TextView step4Tv;

  @NonNull
  public final TextView step5Tv;

  @NonNull
  public final TextView wifiSettingTv;

  /**
   * Only bind calls this, after all six lookups succeeded. The five step TextViews share one type,
   * so swapping two arguments would still compile but would silently mislabel the fields.
   */
  private DeviceActivityConnectDeviceHostBinding(@NonNull FrameLayout rootView,
      @NonNull TextView step1Tv, @NonNull TextView step2Tv, @NonNull TextView step3Tv,
      @NonNull TextView step4Tv, @NonNull TextView step5Tv, @NonNull TextView wifiSettingTv) {
    this.rootView = rootView;
    this.step1Tv = step1Tv;
    this.step2Tv = step2Tv;
    this.step3Tv = step3Tv;
    this.step4Tv = step4Tv;
    this.step5Tv = step5Tv;
    this.wifiSettingTv = wifiSettingTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityConnectDeviceHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectDeviceHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. When
    // attachToParent is true, the root is added on the next line instead, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.device_activity_connect_device_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectDeviceHostBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.step_1_tv;
      TextView step1Tv = rootView.findViewById(id);
      if (step1Tv == null) {
        break missingId;
      }

      id = R.id.step_2_tv;
      TextView step2Tv = rootView.findViewById(id);
      if (step2Tv == null) {
        break missingId;
      }

      id = R.id.step_3_tv;
      TextView step3Tv = rootView.findViewById(id);
      if (step3Tv == null) {
        break missingId;
      }

      id = R.id.step_4_tv;
      TextView step4Tv = rootView.findViewById(id);
      if (step4Tv == null) {
        break missingId;
      }

      id = R.id.step_5_tv;
      TextView step5Tv = rootView.findViewById(id);
      if (step5Tv == null) {
        break missingId;
      }

      id = R.id.wifi_setting_tv;
      TextView wifiSettingTv = rootView.findViewById(id);
      if (wifiSettingTv == null) {
        break missingId;
      }

      return new DeviceActivityConnectDeviceHostBinding((FrameLayout) rootView, step1Tv, step2Tv,
          step3Tv, step4Tv, step5Tv, wifiSettingTv);
    }
    // getResourceName gives the full package:type/entry name, so an absent step_1_tv is reported
    // as …:id/step_1_tv rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
