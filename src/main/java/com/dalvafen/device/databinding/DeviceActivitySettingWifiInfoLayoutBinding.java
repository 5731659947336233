/*
 * Gives typed, non-null access to a RelativeLayout root and eleven children: six EditTexts, two
 * LinearLayouts, an ImageView, a TextView and a Button. Callers get an instance from either
 * inflate overload, which inflates the layout and hands its root to bind, or from bind on an
 * existing tree. bind searches for all eleven ids in a fixed order and throws on the first one
 * missing, so the fields are never null.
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

public final class DeviceActivitySettingWifiInfoLayoutBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a RelativeLayout; bind casts to that type and getRoot
   * returns it, so a LinearLayout root would throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listLl;

  @NonNull
  public final EditText packageCountEt;

  @NonNull
  public final EditText packageSleepEt;

  @NonNull
  public final LinearLayout passwordEyeFl;

  @NonNull
  public final ImageView passwordEyeIv;

  @NonNull
  public final TextView passwordTv;

  @NonNull
  public final EditText sendSleepEt;

  @NonNull
  public final EditText smallPackageCountEt;

  @NonNull
  public final Button startLinkBtn;

  @NonNull
  public final EditText wifiInfoPwEt;

  @NonNull
  public final EditText wifiInfoSsidEt;

  /**
   * Private, so instances exist only after bind has found every view; the constructor just stores
   * the references.
   */
  private DeviceActivitySettingWifiInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listLl, @NonNull EditText packageCountEt,
      @NonNull EditText packageSleepEt, @NonNull LinearLayout passwordEyeFl,
      @NonNull ImageView passwordEyeIv, @NonNull TextView passwordTv,
      @NonNull EditText sendSleepEt, @NonNull EditText smallPackageCountEt,
      @NonNull Button startLinkBtn, @NonNull EditText wifiInfoPwEt,
      @NonNull EditText wifiInfoSsidEt) {
    this.rootView = rootView;
    this.listLl = listLl;
    this.packageCountEt = packageCountEt;
    this.packageSleepEt = packageSleepEt;
    this.passwordEyeFl = passwordEyeFl;
    this.passwordEyeIv = passwordEyeIv;
    this.passwordTv = passwordTv;
    this.sendSleepEt = sendSleepEt;
    this.smallPackageCountEt = smallPackageCountEt;
    this.startLinkBtn = startLinkBtn;
    this.wifiInfoPwEt = wifiInfoPwEt;
    this.wifiInfoSsidEt = wifiInfoSsidEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivitySettingWifiInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySettingWifiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the RelativeLayout root, not the parent;
    // the parent still supplies layout params, and when attachToParent is true it is added by
    // hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.device_activity_setting_wifi_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySettingWifiInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go from list_ll to wifi_info_ssid_et in field order, with id updated before each
    // one. On the first null the break leaves id at that view: if list_ll and package_count_et
    // resolve but package_sleep_et does not, id is R.id.package_sleep_et and the remaining eight
    // views are never searched.
    missingId: {
      id = R.id.list_ll;
      LinearLayout listLl = rootView.findViewById(id);
      if (listLl == null) {
        break missingId;
      }

      id = R.id.package_count_et;
      EditText packageCountEt = rootView.findViewById(id);
      if (packageCountEt == null) {
        break missingId;
      }

      id = R.id.package_sleep_et;
      EditText packageSleepEt = rootView.findViewById(id);
      if (packageSleepEt == null) {
        break missingId;
      }

      id = R.id.password_eye_fl;
      LinearLayout passwordEyeFl = rootView.findViewById(id);
      if (passwordEyeFl == null) {
        break missingId;
      }

      id = R.id.password_eye_iv;
      ImageView passwordEyeIv = rootView.findViewById(id);
      if (passwordEyeIv == null) {
        break missingId;
      }

      id = R.id.password_tv;
      TextView passwordTv = rootView.findViewById(id);
      if (passwordTv == null) {
        break missingId;
      }

      id = R.id.send_sleep_et;
      EditText sendSleepEt = rootView.findViewById(id);
      if (sendSleepEt == null) {
        break missingId;
      }

      id = R.id.small_package_count_et;
      EditText smallPackageCountEt = rootView.findViewById(id);
      if (smallPackageCountEt == null) {
        break missingId;
      }

      id = R.id.start_link_btn;
      Button startLinkBtn = rootView.findViewById(id);
      if (startLinkBtn == null) {
        break missingId;
      }

      id = R.id.wifi_info_pw_et;
      EditText wifiInfoPwEt = rootView.findViewById(id);
      if (wifiInfoPwEt == null) {
        break missingId;
      }

      id = R.id.wifi_info_ssid_et;
      EditText wifiInfoSsidEt = rootView.findViewById(id);
      if (wifiInfoSsidEt == null) {
        break missingId;
      }

      // Reached only after all eleven lookups, so every argument is non-null; the cast assumes the
      // root really is a RelativeLayout.
      return new DeviceActivitySettingWifiInfoLayoutBinding((RelativeLayout) rootView, listLl,
          packageCountEt, packageSleepEt, passwordEyeFl, passwordEyeIv, passwordTv, sendSleepEt,
          smallPackageCountEt, startLinkBtn, wifiInfoPwEt, wifiInfoSsidEt);
    }
    // getResourceName converts the numeric id to package:id/entry, so in the example above the
    // message ends in id/package_sleep_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
