/*
 * Binds a layout whose root is a LinearLayout to twelve required children, plus rootLl, which is
 * the root itself. The children include a Button, two EditTexts, two ImageViews, a list and
 * several LinearLayouts and TextViews. Either inflate overload passes the inflated root to bind.
 * bind resolves each child in a fixed order, recording its id, and calls the private constructor
 * only when all are found. A missing child stops the search and raises an exception naming that
 * child's id, so no field of a returned binding is null.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivitySettingDeviceWifiListV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button connectDeviceBtn;

  @NonNull
  public final LinearLayout currentWifiLl;

  @NonNull
  public final TextView currentWifiTv;

  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final TextView inputSsidTv;

  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final ImageView refreshIv;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final EditText ssidEdt;

  @NonNull
  public final JARecyclerView ssidListRv;

  @NonNull
  public final LinearLayout ssidLl;

  @NonNull
  public final LinearLayout tipContentLl;

  @NonNull
  public final TextView tipsNot5gTv;

  /**
   * Private; bind is its only caller, and it supplies the root twice, once as rootView and once as
   * rootLl.
   */
  private MainActivitySettingDeviceWifiListV2Binding(@NonNull LinearLayout rootView,
      @NonNull Button connectDeviceBtn, @NonNull LinearLayout currentWifiLl,
      @NonNull TextView currentWifiTv, @NonNull ImageView eyeIv, @NonNull TextView inputSsidTv,
      @NonNull EditText passwordEdt, @NonNull ImageView refreshIv, @NonNull LinearLayout rootLl,
      @NonNull EditText ssidEdt, @NonNull JARecyclerView ssidListRv, @NonNull LinearLayout ssidLl,
      @NonNull LinearLayout tipContentLl, @NonNull TextView tipsNot5gTv) {
    this.rootView = rootView;
    this.connectDeviceBtn = connectDeviceBtn;
    this.currentWifiLl = currentWifiLl;
    this.currentWifiTv = currentWifiTv;
    this.eyeIv = eyeIv;
    this.inputSsidTv = inputSsidTv;
    this.passwordEdt = passwordEdt;
    this.refreshIv = refreshIv;
    this.rootLl = rootLl;
    this.ssidEdt = ssidEdt;
    this.ssidListRv = ssidListRv;
    this.ssidLl = ssidLl;
    this.tipContentLl = tipContentLl;
    this.tipsNot5gTv = tipsNot5gTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingDeviceWifiListV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingDeviceWifiListV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the root rather than parent. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_setting_device_wifi_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingDeviceWifiListV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if both eye_iv and ssid_edt are missing, the
      // block stops at eye_iv and names only that one.
      id = R.id.connect_device_btn;
      Button connectDeviceBtn = rootView.findViewById(id);
      if (connectDeviceBtn == null) {
        break missingId;
      }

      id = R.id.current_wifi_ll;
      LinearLayout currentWifiLl = rootView.findViewById(id);
      if (currentWifiLl == null) {
        break missingId;
      }

      id = R.id.current_wifi_tv;
      TextView currentWifiTv = rootView.findViewById(id);
      if (currentWifiTv == null) {
        break missingId;
      }

      id = R.id.eye_iv;
      ImageView eyeIv = rootView.findViewById(id);
      if (eyeIv == null) {
        break missingId;
      }

      id = R.id.input_ssid_tv;
      TextView inputSsidTv = rootView.findViewById(id);
      if (inputSsidTv == null) {
        break missingId;
      }

      id = R.id.password_edt;
      EditText passwordEdt = rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      ImageView refreshIv = rootView.findViewById(id);
      if (refreshIv == null) {
        break missingId;
      }

      // This is not a lookup, so no id is recorded. A root that is not a LinearLayout throws
      // ClassCastException here, after the first seven lookups succeed and before ssid_edt and the
      // rest are checked.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.ssid_edt;
      EditText ssidEdt = rootView.findViewById(id);
      if (ssidEdt == null) {
        break missingId;
      }

      id = R.id.ssid_list_rv;
      // A view under this id whose type differs from the declared one fails on assignment with
      // ClassCastException, not with the missing-view message.
      JARecyclerView ssidListRv = rootView.findViewById(id);
      if (ssidListRv == null) {
        break missingId;
      }

      id = R.id.ssid_ll;
      LinearLayout ssidLl = rootView.findViewById(id);
      if (ssidLl == null) {
        break missingId;
      }

      id = R.id.tip_content_ll;
      LinearLayout tipContentLl = rootView.findViewById(id);
      if (tipContentLl == null) {
        break missingId;
      }

      id = R.id.tips_not_5g_tv;
      TextView tipsNot5gTv = rootView.findViewById(id);
      if (tipsNot5gTv == null) {
        break missingId;
      }

      return new MainActivitySettingDeviceWifiListV2Binding((LinearLayout) rootView,
          connectDeviceBtn, currentWifiLl, currentWifiTv, eyeIv, inputSsidTv, passwordEdt,
          refreshIv, rootLl, ssidEdt, ssidListRv, ssidLl, tipContentLl, tipsNot5gTv);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
