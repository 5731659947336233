/*
 * Binds main_activity_x35_setting_device_wifi_list, whose views cover an SSID list, SSID and
 * password fields, eye and refresh icons, and a tip area. The inflate overloads create the layout
 * and hand its root to bind. bind checks each child by id in order and builds the binding only
 * when all are found. rootLl is taken from the root itself rather than searched for. A missing
 * child stops binding with a NullPointerException naming its id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivityX35SettingDeviceWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView eyeIv;

  @NonNull
  public final AppCompatTextView inputSsidTv;

  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final AppCompatImageView refreshIv;

  /**
   * The same object as rootView. bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final EditText ssidEdt;

  /**
   * The list found by ssid_list_rv. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final JARecyclerView ssidListRv;

  @NonNull
  public final LinearLayout ssidLl;

  @NonNull
  public final AppCompatTextView ssidTv;

  @NonNull
  public final LinearLayout tipContentLl;

  @NonNull
  public final AppCompatTextView tipsNot5gTv;

  /**
   * Takes the root twice, as rootView and as rootLl, and stores every view unchanged.
   */
  private MainActivityX35SettingDeviceWifiListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView eyeIv, @NonNull AppCompatTextView inputSsidTv,
      @NonNull EditText passwordEdt, @NonNull AppCompatImageView refreshIv,
      @NonNull LinearLayout rootLl, @NonNull EditText ssidEdt, @NonNull JARecyclerView ssidListRv,
      @NonNull LinearLayout ssidLl, @NonNull AppCompatTextView ssidTv,
      @NonNull LinearLayout tipContentLl, @NonNull AppCompatTextView tipsNot5gTv) {
    this.rootView = rootView;
    this.eyeIv = eyeIv;
    this.inputSsidTv = inputSsidTv;
    this.passwordEdt = passwordEdt;
    this.refreshIv = refreshIv;
    this.rootLl = rootLl;
    this.ssidEdt = ssidEdt;
    this.ssidListRv = ssidListRv;
    this.ssidLl = ssidLl;
    this.ssidTv = ssidTv;
    this.tipContentLl = tipContentLl;
    this.tipsNot5gTv = tipsNot5gTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityX35SettingDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityX35SettingDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always sees this layout's own root. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.main_activity_x35_setting_device_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityX35SettingDeviceWifiListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the first view, in this
      // order, that was not found.
      id = R.id.eye_iv;
      AppCompatImageView eyeIv = rootView.findViewById(id);
      if (eyeIv == null) {
        break missingId;
      }

      id = R.id.input_ssid_tv;
      AppCompatTextView inputSsidTv = rootView.findViewById(id);
      if (inputSsidTv == null) {
        break missingId;
      }

      id = R.id.password_edt;
      EditText passwordEdt = rootView.findViewById(id);
      if (passwordEdt == null) {
        break missingId;
      }

      id = R.id.refresh_iv;
      AppCompatImageView refreshIv = rootView.findViewById(id);
      if (refreshIv == null) {
        break missingId;
      }

      // Not checked by id. A root that is not a LinearLayout throws ClassCastException here,
      // before the remaining lookups run.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.ssid_edt;
      EditText ssidEdt = rootView.findViewById(id);
      if (ssidEdt == null) {
        break missingId;
      }

      id = R.id.ssid_list_rv;
      JARecyclerView ssidListRv = rootView.findViewById(id);
      if (ssidListRv == null) {
        break missingId;
      }

      id = R.id.ssid_ll;
      LinearLayout ssidLl = rootView.findViewById(id);
      if (ssidLl == null) {
        break missingId;
      }

      id = R.id.ssid_tv;
      AppCompatTextView ssidTv = rootView.findViewById(id);
      if (ssidTv == null) {
        break missingId;
      }

      id = R.id.tip_content_ll;
      LinearLayout tipContentLl = rootView.findViewById(id);
      if (tipContentLl == null) {
        break missingId;
      }

      id = R.id.tips_not_5g_tv;
      AppCompatTextView tipsNot5gTv = rootView.findViewById(id);
      if (tipsNot5gTv == null) {
        break missingId;
      }

      // All ten looked-up views were found, and the root passed the cast above.
      return new MainActivityX35SettingDeviceWifiListBinding((LinearLayout) rootView, eyeIv,
          inputSsidTv, passwordEdt, refreshIv, rootLl, ssidEdt, ssidListRv, ssidLl, ssidTv,
          tipContentLl, tipsNot5gTv);
    }
    // For example, if only tips_not_5g_tv is absent, the nine earlier checks pass and the message
    // names that last entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
