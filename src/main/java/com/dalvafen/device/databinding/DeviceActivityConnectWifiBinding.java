/*
 * Binds the device_activity_connect_wifi layout, a LinearLayout root with an ImageView, two
 * EditTexts, two TextViews, an inner LinearLayout and a JARecyclerView. inflate builds the tree
 * and calls bind. bind looks up the seven ids in a fixed order and constructs the binding only if
 * all are found. Otherwise it throws NullPointerException naming the first missing id. The fields
 * are final and assigned once in the private constructor.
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
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityConnectWifiBinding implements ViewBinding {
  /**
   * Distinct from wifiListLl: this is the layout's root, while wifiListLl is a LinearLayout found
   * inside it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final EditText ssidEdt;

  @NonNull
  public final TextView titleTv;

  /**
   * A LinearLayout reached by the wifi_list_ll id, separate from the root view even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout wifiListLl;

  @NonNull
  public final JARecyclerView wifiListRv;

  @NonNull
  public final TextView wifiNoticeTv;

  /**
   * Only bind calls this. passwordEdt and ssidEdt are both EditTexts, so their order must match
   * the call in bind, or each field would hold the other box.
   */
  private DeviceActivityConnectWifiBinding(@NonNull LinearLayout rootView, @NonNull ImageView eyeIv,
      @NonNull EditText passwordEdt, @NonNull EditText ssidEdt, @NonNull TextView titleTv,
      @NonNull LinearLayout wifiListLl, @NonNull JARecyclerView wifiListRv,
      @NonNull TextView wifiNoticeTv) {
    this.rootView = rootView;
    this.eyeIv = eyeIv;
    this.passwordEdt = passwordEdt;
    this.ssidEdt = ssidEdt;
    this.titleTv = titleTv;
    this.wifiListLl = wifiListLl;
    this.wifiListRv = wifiListRv;
    this.wifiNoticeTv = wifiNoticeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by inflate itself. The addView below does it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.device_activity_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectWifiBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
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

      // The same eye_iv, password_edt and ssid_edt ids are looked up by
      // DeviceActivityConnectWifiV2Binding. Each binding searches only its own root, so the two do
      // not interfere.
      id = R.id.ssid_edt;
      EditText ssidEdt = rootView.findViewById(id);
      if (ssidEdt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wifi_list_ll;
      LinearLayout wifiListLl = rootView.findViewById(id);
      if (wifiListLl == null) {
        break missingId;
      }

      id = R.id.wifi_list_rv;
      // The result is assigned as JARecyclerView, so a view with this id of another class throws
      // ClassCastException here.
      JARecyclerView wifiListRv = rootView.findViewById(id);
      if (wifiListRv == null) {
        break missingId;
      }

      id = R.id.wifi_notice_tv;
      TextView wifiNoticeTv = rootView.findViewById(id);
      if (wifiNoticeTv == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new DeviceActivityConnectWifiBinding((LinearLayout) rootView, eyeIv, passwordEdt,
          ssidEdt, titleTv, wifiListLl, wifiListRv, wifiNoticeTv);
    }
    // Reports the first missing id by its resource name; with ssid_edt and title_tv both absent,
    // only ssid_edt is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
