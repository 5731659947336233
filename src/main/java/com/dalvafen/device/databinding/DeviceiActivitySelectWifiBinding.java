/*
 * Binds the devicei_activity_select_wifi layout: a LinearLayout root with a JARecyclerView
 * (wifi_list_rv) and a TextView (wifi_notice_tv). Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each child in a fixed order and returns a binding only when
 * every child is found.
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
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceiActivitySelectWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView wifiListRv;

  @NonNull
  public final TextView wifiNoticeTv;

  private DeviceiActivitySelectWifiBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView wifiListRv, @NonNull TextView wifiNoticeTv) {
    this.rootView = rootView;
    this.wifiListRv = wifiListRv;
    this.wifiNoticeTv = wifiNoticeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceiActivitySelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceiActivitySelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; parent only supplies its layout params. When attachToParent
    // is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.devicei_activity_select_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceiActivitySelectWifiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.wifi_list_rv;
      JARecyclerView wifiListRv = rootView.findViewById(id);
      if (wifiListRv == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so on a miss it still holds the failing id. For
      // example, if wifi_list_rv is found but wifi_notice_tv is not, the exception names
      // wifi_notice_tv.
      id = R.id.wifi_notice_tv;
      TextView wifiNoticeTv = rootView.findViewById(id);
      if (wifiNoticeTv == null) {
        break missingId;
      }

      return new DeviceiActivitySelectWifiBinding((LinearLayout) rootView, wifiListRv,
          wifiNoticeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
