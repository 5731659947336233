/*
 * Gives typed, non-null access to a LinearLayout root and eleven child views: five TextViews, two
 * ImageViews, two LinearLayouts and two EditTexts. Instances come only from bind, reached directly
 * or through either inflate overload, and bind either finds all eleven ids or throws. The object
 * does no lookups after construction, so callers can read the fields directly.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivitySelectWifiForQrPairBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectWifiTv;

  @NonNull
  public final ImageView eyePwdIv;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final LinearLayout remindLl;

  @NonNull
  public final TextView remindTv;

  @NonNull
  public final LinearLayout ssidLayout;

  @NonNull
  public final TextView wifiDemandTv;

  @NonNull
  public final ImageView wifiListIv;

  @NonNull
  public final TextView wifiPrefixTv;

  @NonNull
  public final EditText wifiPwdEdt;

  @NonNull
  public final EditText wifiSsidEdt;

  /**
   * Private, so the null checks in bind are the only route to an instance; the constructor just
   * stores the references it is given.
   */
  private DeviceActivitySelectWifiForQrPairBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectWifiTv, @NonNull ImageView eyePwdIv, @NonNull TextView nextTv,
      @NonNull LinearLayout remindLl, @NonNull TextView remindTv,
      @NonNull LinearLayout ssidLayout, @NonNull TextView wifiDemandTv,
      @NonNull ImageView wifiListIv, @NonNull TextView wifiPrefixTv, @NonNull EditText wifiPwdEdt,
      @NonNull EditText wifiSsidEdt) {
    this.rootView = rootView;
    this.connectWifiTv = connectWifiTv;
    this.eyePwdIv = eyePwdIv;
    this.nextTv = nextTv;
    this.remindLl = remindLl;
    this.remindTv = remindTv;
    this.ssidLayout = ssidLayout;
    this.wifiDemandTv = wifiDemandTv;
    this.wifiListIv = wifiListIv;
    this.wifiPrefixTv = wifiPrefixTv;
    this.wifiPwdEdt = wifiPwdEdt;
    this.wifiSsidEdt = wifiSsidEdt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivitySelectWifiForQrPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySelectWifiForQrPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout root even when a parent is given;
    // the parent still supplies layout params, and a true attachToParent adds the root by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_select_wifi_for_qr_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySelectWifiForQrPairBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow the field order, connect_wifi_tv through wifi_ssid_edt, and stop at the first
    // null, with id set just before each one. Only the first missing id is reported: if eye_pwd_iv
    // and remind_tv are both absent, the message names eye_pwd_iv and remind_tv is never searched.
    missingId: {
      id = R.id.connect_wifi_tv;
      TextView connectWifiTv = rootView.findViewById(id);
      if (connectWifiTv == null) {
        break missingId;
      }

      id = R.id.eye_pwd_iv;
      ImageView eyePwdIv = rootView.findViewById(id);
      if (eyePwdIv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.remind_ll;
      LinearLayout remindLl = rootView.findViewById(id);
      if (remindLl == null) {
        break missingId;
      }

      id = R.id.remind_tv;
      TextView remindTv = rootView.findViewById(id);
      if (remindTv == null) {
        break missingId;
      }

      id = R.id.ssid_layout;
      LinearLayout ssidLayout = rootView.findViewById(id);
      if (ssidLayout == null) {
        break missingId;
      }

      id = R.id.wifi_demand_tv;
      TextView wifiDemandTv = rootView.findViewById(id);
      if (wifiDemandTv == null) {
        break missingId;
      }

      id = R.id.wifi_list_iv;
      ImageView wifiListIv = rootView.findViewById(id);
      if (wifiListIv == null) {
        break missingId;
      }

      id = R.id.wifi_prefix_tv;
      TextView wifiPrefixTv = rootView.findViewById(id);
      if (wifiPrefixTv == null) {
        break missingId;
      }

      id = R.id.wifi_pwd_edt;
      EditText wifiPwdEdt = rootView.findViewById(id);
      if (wifiPwdEdt == null) {
        break missingId;
      }

      id = R.id.wifi_ssid_edt;
      EditText wifiSsidEdt = rootView.findViewById(id);
      if (wifiSsidEdt == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every argument is non-null; the cast
      // can still fail if the root is not a LinearLayout.
      return new DeviceActivitySelectWifiForQrPairBinding((LinearLayout) rootView, connectWifiTv,
          eyePwdIv, nextTv, remindLl, remindTv, ssidLayout, wifiDemandTv, wifiListIv, wifiPrefixTv,
          wifiPwdEdt, wifiSsidEdt);
    }
    // getResourceName turns the id into package:id/entry, for example ending in id/eye_pwd_iv in
    // the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
