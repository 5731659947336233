/*
 * Binds the device_activity_connect_wifi_v2 layout, a RelativeLayout root holding two Buttons,
 * three ImageViews, two EditTexts, a LinearLayout and five TextViews. inflate creates the tree and
 * passes it to bind. bind resolves the thirteen ids in a fixed order: buttons, then eye and input
 * views, then tips, then wifi views. It returns a binding only when every one is found. The first
 * absent id ends binding with a NullPointerException naming it. All fields are final and set once
 * by the private constructor, so a returned binding has no null views. The eye_iv, password_edt
 * and ssid_edt ids also appear in DeviceActivityConnectWifiBinding, but each binding looks them up
 * only within its own root.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityConnectWifiV2Binding implements ViewBinding {
  /**
   * The root given to bind, narrowed to RelativeLayout by the cast there; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button configDeviceBtn;

  @NonNull
  public final Button connectDeviceBtn;

  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final EditText ssidEdt;

  /**
   * A LinearLayout found by the ssid_ll id inside the root, not the root itself.
   */
  @NonNull
  public final LinearLayout ssidLl;

  @NonNull
  public final ImageView tipsIv;

  @NonNull
  public final TextView tipsTv1;

  @NonNull
  public final TextView tipsTv2;

  @NonNull
  public final TextView tipsTv3;

  @NonNull
  public final TextView tipsTv4;

  @NonNull
  public final ImageView wifiScanExpandIv;

  @NonNull
  public final TextView wifiTv;

  /**
   * Only bind calls this, after all thirteen lookups. The four tips TextViews and the two Buttons
   * share types, so swapping any of them compiles but puts views under the wrong field names.
   */
  private DeviceActivityConnectWifiV2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button configDeviceBtn, @NonNull Button connectDeviceBtn, @NonNull ImageView eyeIv,
      @NonNull EditText passwordEdt, @NonNull EditText ssidEdt, @NonNull LinearLayout ssidLl,
      @NonNull ImageView tipsIv, @NonNull TextView tipsTv1, @NonNull TextView tipsTv2,
      @NonNull TextView tipsTv3, @NonNull TextView tipsTv4, @NonNull ImageView wifiScanExpandIv,
      @NonNull TextView wifiTv) {
    this.rootView = rootView;
    this.configDeviceBtn = configDeviceBtn;
    this.connectDeviceBtn = connectDeviceBtn;
    this.eyeIv = eyeIv;
    this.passwordEdt = passwordEdt;
    this.ssidEdt = ssidEdt;
    this.ssidLl = ssidLl;
    this.tipsIv = tipsIv;
    this.tipsTv1 = tipsTv1;
    this.tipsTv2 = tipsTv2;
    this.tipsTv3 = tipsTv3;
    this.tipsTv4 = tipsTv4;
    this.wifiScanExpandIv = wifiScanExpandIv;
    this.wifiTv = wifiTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityConnectWifiV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectWifiV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The addView below does so only when attachToParent is
    // true, which needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.device_activity_connect_wifi_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectWifiV2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.config_device_btn;
      // Each result is assigned as the declared widget type. A view with a matching id but another
      // class, such as a TextView under config_device_btn, throws ClassCastException rather than
      // taking the missing-view path.
      Button configDeviceBtn = rootView.findViewById(id);
      if (configDeviceBtn == null) {
        break missingId;
      }

      id = R.id.connect_device_btn;
      Button connectDeviceBtn = rootView.findViewById(id);
      if (connectDeviceBtn == null) {
        break missingId;
      }

      id = R.id.eye_iv;
      ImageView eyeIv = rootView.findViewById(id);
      if (eyeIv == null) {
        break missingId;
      }

      id = R.id.password_edt;
      EditText passwordEdt = rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.ssid_edt;
      EditText ssidEdt = rootView.findViewById(id);
      if (ssidEdt == null) {
        break missingId;
      }

      id = R.id.ssid_ll;
      LinearLayout ssidLl = rootView.findViewById(id);
      if (ssidLl == null) {
        break missingId;
      }

      id = R.id.tips_iv;
      ImageView tipsIv = rootView.findViewById(id);
      if (tipsIv == null) {
        break missingId;
      }

      // The tips views are checked in order 1 to 4. If tips_tv2 and tips_tv4 are both missing, the
      // error names tips_tv2.
      id = R.id.tips_tv1;
      TextView tipsTv1 = rootView.findViewById(id);
      if (tipsTv1 == null) {
        break missingId;
      }

      id = R.id.tips_tv2;
      TextView tipsTv2 = rootView.findViewById(id);
      if (tipsTv2 == null) {
        break missingId;
      }

      id = R.id.tips_tv3;
      TextView tipsTv3 = rootView.findViewById(id);
      if (tipsTv3 == null) {
        break missingId;
      }

      id = R.id.tips_tv4;
      TextView tipsTv4 = rootView.findViewById(id);
      if (tipsTv4 == null) {
        break missingId;
      }

      id = R.id.wifi_scan_expand_iv;
      ImageView wifiScanExpandIv = rootView.findViewById(id);
      if (wifiScanExpandIv == null) {
        break missingId;
      }

      id = R.id.wifi_tv;
      TextView wifiTv = rootView.findViewById(id);
      if (wifiTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all thirteen
      // views were found.
      return new DeviceActivityConnectWifiV2Binding((RelativeLayout) rootView, configDeviceBtn,
          connectDeviceBtn, eyeIv, passwordEdt, ssidEdt, ssidLl, tipsIv, tipsTv1, tipsTv2, tipsTv3,
          tipsTv4, wifiScanExpandIv, wifiTv);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message shows,
    // for example, …:id/wifi_tv instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
