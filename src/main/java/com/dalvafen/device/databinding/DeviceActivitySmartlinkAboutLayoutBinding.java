/*
 * Wraps the smart-link about layout: a LinearLayout root and six TextViews for connection status,
 * Wi-Fi and four prompt lines. inflate builds the tree and calls bind, which resolves the six ids
 * one by one and throws as soon as one is not found. A returned binding therefore has all fields
 * non-null. Callers that already hold an inflated view can call bind themselves.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivitySmartlinkAboutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectStatusTv;

  @NonNull
  public final TextView connectWifiTv;

  @NonNull
  public final TextView promptFourTv;

  @NonNull
  public final TextView promptOneTv;

  @NonNull
  public final TextView promptThreeTv;

  @NonNull
  public final TextView promptTwoTv;

  /**
   * Arguments follow field order, with the prompts in alphabetical order (four, one, three, two),
   * so positional calls must keep that order.
   */
  private DeviceActivitySmartlinkAboutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectStatusTv, @NonNull TextView connectWifiTv,
      @NonNull TextView promptFourTv, @NonNull TextView promptOneTv,
      @NonNull TextView promptThreeTv, @NonNull TextView promptTwoTv) {
    this.rootView = rootView;
    this.connectStatusTv = connectStatusTv;
    this.connectWifiTv = connectWifiTv;
    this.promptFourTv = promptFourTv;
    this.promptOneTv = promptOneTv;
    this.promptThreeTv = promptThreeTv;
    this.promptTwoTv = promptTwoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivitySmartlinkAboutLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySmartlinkAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while attaching is
    // deferred to the addView below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_smartlink_about_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySmartlinkAboutLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Ids are checked in the same order as the fields. For example, if both connect_status_tv
      // and prompt_two_tv are absent, the message names connect_status_tv.
      id = R.id.connect_status_tv;
      TextView connectStatusTv = rootView.findViewById(id);
      if (connectStatusTv == null) {
        break missingId;
      }

      id = R.id.connect_wifi_tv;
      TextView connectWifiTv = rootView.findViewById(id);
      if (connectWifiTv == null) {
        break missingId;
      }

      id = R.id.prompt_four_tv;
      TextView promptFourTv = rootView.findViewById(id);
      if (promptFourTv == null) {
        break missingId;
      }

      id = R.id.prompt_one_tv;
      TextView promptOneTv = rootView.findViewById(id);
      if (promptOneTv == null) {
        break missingId;
      }

      id = R.id.prompt_three_tv;
      TextView promptThreeTv = rootView.findViewById(id);
      if (promptThreeTv == null) {
        break missingId;
      }

      id = R.id.prompt_two_tv;
      TextView promptTwoTv = rootView.findViewById(id);
      if (promptTwoTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root; any other type throws ClassCastException even
      // when all six TextViews were found.
      return new DeviceActivitySmartlinkAboutLayoutBinding((LinearLayout) rootView,
          connectStatusTv, connectWifiTv, promptFourTv, promptOneTv, promptThreeTv, promptTwoTv);
    }
    // id still holds the identifier that failed, which getResourceName expands to a full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
