/*
 * Binds a layout whose root is a LinearLayout to seven required child views: a list, its
 * swipe-refresh container, an ImageView, two EditTexts and two TextViews. Inflating and binding
 * are separate steps, so an existing view can be bound without inflating. Either inflate overload
 * passes its root to bind, which checks the children one at a time and throws on the first absent
 * one, so no partly built binding is ever returned.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class MainActivitySettingDeviceWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView wifiInfoEyeIv;

  @NonNull
  public final EditText wifiInfoPasswordEdt;

  @NonNull
  public final EditText wifiInfoSsidEdit;

  @NonNull
  public final TextView wifiInfoSsidSelectTv;

  @NonNull
  public final TextView wifiInfoSsidTipTv;

  /**
   * Reached only from bind after each of the seven views was found, so every public field is
   * non-null for the life of the binding.
   */
  private MainActivitySettingDeviceWifiListBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ImageView wifiInfoEyeIv, @NonNull EditText wifiInfoPasswordEdt,
      @NonNull EditText wifiInfoSsidEdit, @NonNull TextView wifiInfoSsidSelectTv,
      @NonNull TextView wifiInfoSsidTipTv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.wifiInfoEyeIv = wifiInfoEyeIv;
    this.wifiInfoPasswordEdt = wifiInfoPasswordEdt;
    this.wifiInfoSsidEdit = wifiInfoSsidEdit;
    this.wifiInfoSsidSelectTv = wifiInfoSsidSelectTv;
    this.wifiInfoSsidTipTv = wifiInfoSsidTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivitySettingDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivitySettingDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root rather than parent. When
    // attachToParent is true, the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.main_activity_setting_device_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivitySettingDeviceWifiListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Example: if wifi_info_eye_iv is absent, the first two lookups succeed and the third breaks
    // out with id still holding R.id.wifi_info_eye_iv, so the message names it. The four later ids
    // are never checked.
    missingId: {
      id = R.id.recycler_view;
      JARecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wifi_info_eye_iv;
      ImageView wifiInfoEyeIv = rootView.findViewById(id);
      if (wifiInfoEyeIv == null) {
        break missingId;
      }

      id = R.id.wifi_info_password_edt;
      // findViewById returns the first matching view in rootView's subtree, so a duplicated id
      // binds only that one. A view of another type under this id fails with ClassCastException.
      EditText wifiInfoPasswordEdt = rootView.findViewById(id);
      if (wifiInfoPasswordEdt == null) {
        break missingId;
      }

      id = R.id.wifi_info_ssid_edit;
      EditText wifiInfoSsidEdit = rootView.findViewById(id);
      if (wifiInfoSsidEdit == null) {
        break missingId;
      }

      id = R.id.wifi_info_ssid_select_tv;
      TextView wifiInfoSsidSelectTv = rootView.findViewById(id);
      if (wifiInfoSsidSelectTv == null) {
        break missingId;
      }

      id = R.id.wifi_info_ssid_tip_tv;
      TextView wifiInfoSsidTipTv = rootView.findViewById(id);
      if (wifiInfoSsidTipTv == null) {
        break missingId;
      }

      return new MainActivitySettingDeviceWifiListBinding((LinearLayout) rootView, recyclerView,
          swipeRefreshLayout, wifiInfoEyeIv, wifiInfoPasswordEdt, wifiInfoSsidEdit,
          wifiInfoSsidSelectTv, wifiInfoSsidTipTv);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // missing id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
