/*
 * Gives typed access to the views of the device_activity_connect_device_v2 layout: a LinearLayout
 * root holding three TextViews, one NumberTransferTextView and one ImageView. inflate builds the
 * tree and defers to bind. bind resolves the five ids in declaration order, fails on the first one
 * that is absent, and passes the found views to the private constructor, which only stores them.
 * Because each field is checked before construction, none is null on a returned binding.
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
import com.bravora.commonutils.weight.NumberTransferTextView;

/** Binding类,使用 viewbinding实现对应的xml映射,使用户能直接使用对应的id而不用findId
  */
public final class DeviceActivityConnectDeviceV2Binding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressCharTv;

  @NonNull
  public final NumberTransferTextView progressTv;

  @NonNull
  public final TextView prompt1Tv;

  @NonNull
  public final TextView prompt2Tv;

  @NonNull
  public final ImageView radarScanIv;

  private DeviceActivityConnectDeviceV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView progressCharTv, @NonNull NumberTransferTextView progressTv,
      @NonNull TextView prompt1Tv, @NonNull TextView prompt2Tv, @NonNull ImageView radarScanIv) {
    this.rootView = rootView;
    this.progressCharTv = progressCharTv;
    this.progressTv = progressTv;
    this.prompt1Tv = prompt1Tv;
    this.prompt2Tv = prompt2Tv;
    this.radarScanIv = radarScanIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityConnectDeviceV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent means no container layout params and nothing is added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectDeviceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and any attaching is done by hand below. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.device_activity_connect_device_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectDeviceV2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.progress_char_tv;
      TextView progressCharTv = rootView.findViewById(id);
      if (progressCharTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      // findViewById is generic, so the result is assigned directly as NumberTransferTextView. A
      // view with this id of another class throws ClassCastException at this line instead of
      // leading to the missing-view path.
      NumberTransferTextView progressTv = rootView.findViewById(id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.prompt1_tv;
      TextView prompt1Tv = rootView.findViewById(id);
      if (prompt1Tv == null) {
        break missingId;
      }

      id = R.id.prompt2_tv;
      TextView prompt2Tv = rootView.findViewById(id);
      if (prompt2Tv == null) {
        break missingId;
      }

      id = R.id.radar_scan_iv;
      ImageView radarScanIv = rootView.findViewById(id);
      if (radarScanIv == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a LinearLayout. A root of another type
      // throws ClassCastException here, even if all five ids were found.
      return new DeviceActivityConnectDeviceV2Binding((LinearLayout) rootView, progressCharTv,
          progressTv, prompt1Tv, prompt2Tv, radarScanIv);
    }
    // Only the first missing id is named. If prompt1_tv and radar_scan_iv are both absent, the
    // message mentions prompt1_tv alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
