/*
 * Binds the views of the device_activity_x35_config_wifi layout to typed, public fields, so a
 * caller can reach each one without its own id lookups. Either inflate overload leads into bind,
 * which looks up fifteen required views under the root and calls the private constructor only
 * after every lookup succeeds. If any view is absent, bind throws rather than returning a partly
 * filled object. Each instance holds only final references that are set once, and the view tree
 * stays owned by whoever hosts the root.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityX35ConfigWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelTv;

  @NonNull
  public final AppCompatTextView consumerTv;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final AppCompatImageView eyeIv;

  @NonNull
  public final AppCompatTextView nextTv;

  @NonNull
  public final ImageView operatePicIv;

  @NonNull
  public final NestedScrollView operatePicNsv;

  @NonNull
  public final AppCompatEditText pwdEdt;

  @NonNull
  public final AppCompatTextView remindLocalTv;

  @NonNull
  public final AppCompatTextView remindWifiTv;

  @NonNull
  public final AppCompatTextView selectTv;

  @NonNull
  public final AppCompatEditText ssidEdt;

  @NonNull
  public final AppCompatTextView switchModeTv;

  @NonNull
  public final LinearLayout titleLayoutLl;

  @NonNull
  public final AppCompatTextView wifiPrefixTv;

  /**
   * This constructor is private, so bind is the only path in, and bind has already checked every
   * argument for null before calling it.
   */
  private DeviceActivityX35ConfigWifiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelTv, @NonNull AppCompatTextView consumerTv,
      @NonNull AppCompatTextView descriptionTv, @NonNull AppCompatImageView eyeIv,
      @NonNull AppCompatTextView nextTv, @NonNull ImageView operatePicIv,
      @NonNull NestedScrollView operatePicNsv, @NonNull AppCompatEditText pwdEdt,
      @NonNull AppCompatTextView remindLocalTv, @NonNull AppCompatTextView remindWifiTv,
      @NonNull AppCompatTextView selectTv, @NonNull AppCompatEditText ssidEdt,
      @NonNull AppCompatTextView switchModeTv, @NonNull LinearLayout titleLayoutLl,
      @NonNull AppCompatTextView wifiPrefixTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.consumerTv = consumerTv;
    this.descriptionTv = descriptionTv;
    this.eyeIv = eyeIv;
    this.nextTv = nextTv;
    this.operatePicIv = operatePicIv;
    this.operatePicNsv = operatePicNsv;
    this.pwdEdt = pwdEdt;
    this.remindLocalTv = remindLocalTv;
    this.remindWifiTv = remindWifiTv;
    this.selectTv = selectTv;
    this.ssidEdt = ssidEdt;
    this.switchModeTv = switchModeTv;
    this.titleLayoutLl = titleLayoutLl;
    this.wifiPrefixTv = wifiPrefixTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, matching the cast made in bind, so
    // callers need no cast of their own.
    return rootView;
  }

  @NonNull
  public static DeviceActivityX35ConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has nothing to build layout params from, and the root's
    // own layout_width and layout_height are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityX35ConfigWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, is used only to build layout params for the root; attaching is always
    // left to the step below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.device_activity_x35_config_wifi, parent, false);
    // When attachToParent is true, the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityX35ConfigWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this fixed order, so when several views are missing, the one reported is
      // the first in this sequence. For example, with both pwd_edt and ssid_edt absent, id stops
      // at R.id.pwd_edt.
      id = R.id.cancel_tv;
      AppCompatTextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.consumer_tv;
      AppCompatTextView consumerTv = rootView.findViewById(id);
      if (consumerTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      AppCompatTextView descriptionTv = rootView.findViewById(id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.eye_iv;
      AppCompatImageView eyeIv = rootView.findViewById(id);
      if (eyeIv == null) {
        break missingId;
      }

      id = R.id.next_tv;
      AppCompatTextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.operate_pic_iv;
      ImageView operatePicIv = rootView.findViewById(id);
      if (operatePicIv == null) {
        break missingId;
      }

      id = R.id.operate_pic_nsv;
      NestedScrollView operatePicNsv = rootView.findViewById(id);
      if (operatePicNsv == null) {
        break missingId;
      }

      id = R.id.pwd_edt;
      AppCompatEditText pwdEdt = rootView.findViewById(id);
      if (pwdEdt == null) {
        break missingId;
      }

      id = R.id.remind_local_tv;
      AppCompatTextView remindLocalTv = rootView.findViewById(id);
      if (remindLocalTv == null) {
        break missingId;
      }

      id = R.id.remind_wifi_tv;
      AppCompatTextView remindWifiTv = rootView.findViewById(id);
      if (remindWifiTv == null) {
        break missingId;
      }

      id = R.id.select_tv;
      AppCompatTextView selectTv = rootView.findViewById(id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.ssid_edt;
      AppCompatEditText ssidEdt = rootView.findViewById(id);
      if (ssidEdt == null) {
        break missingId;
      }

      id = R.id.switch_mode_tv;
      AppCompatTextView switchModeTv = rootView.findViewById(id);
      if (switchModeTv == null) {
        break missingId;
      }

      id = R.id.title_layout_ll;
      LinearLayout titleLayoutLl = rootView.findViewById(id);
      if (titleLayoutLl == null) {
        break missingId;
      }

      id = R.id.wifi_prefix_tv;
      AppCompatTextView wifiPrefixTv = rootView.findViewById(id);
      if (wifiPrefixTv == null) {
        break missingId;
      }

      // This line is reached only after all fifteen lookups succeed; the cast also requires the
      // root itself to be a LinearLayout, otherwise a ClassCastException is thrown here.
      return new DeviceActivityX35ConfigWifiBinding((LinearLayout) rootView, cancelTv, consumerTv,
          descriptionTv, eyeIv, nextTv, operatePicIv, operatePicNsv, pwdEdt, remindLocalTv,
          remindWifiTv, selectTv, ssidEdt, switchModeTv, titleLayoutLl, wifiPrefixTv);
    }
    // id still holds the value set just before the break, and getResourceName turns it into the
    // full package:id/entry form, such as one ending in id/ssid_edt when that view is the one
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so both inflate overloads pass it on to their callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
