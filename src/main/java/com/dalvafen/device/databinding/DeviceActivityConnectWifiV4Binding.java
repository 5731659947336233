/*
 * Gives callers typed references to the views of the device_activity_connect_wifi_v4 layout, so
 * they need no repeated lookups. The inflate methods build the view tree from the layout resource
 * and hand its root to bind. bind finds each required child by id in a fixed order. It then either
 * constructs the holder or throws, naming the first id it could not find. Every field is assigned
 * once in the private constructor and never changes.
 */
package com.dalvafen.device.databinding;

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

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityConnectWifiV4Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button connectDeviceBtn;

  @NonNull
  public final ImageView eyeIv;

  @NonNull
  public final TextView inputSsidTv;

  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final ImageView refreshIv;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the same instance that
   * getRoot returns.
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
  public final TextView tipTv;

  @NonNull
  public final TextView wifiTv;

  private DeviceActivityConnectWifiV4Binding(@NonNull LinearLayout rootView,
      @NonNull Button connectDeviceBtn, @NonNull ImageView eyeIv, @NonNull TextView inputSsidTv,
      @NonNull EditText passwordEdt, @NonNull ImageView refreshIv, @NonNull LinearLayout rootLl,
      @NonNull EditText ssidEdt, @NonNull JARecyclerView ssidListRv,
      @NonNull LinearLayout ssidLl, @NonNull LinearLayout tipContentLl, @NonNull TextView tipTv,
      @NonNull TextView wifiTv) {
    this.rootView = rootView;
    this.connectDeviceBtn = connectDeviceBtn;
    this.eyeIv = eyeIv;
    this.inputSsidTv = inputSsidTv;
    this.passwordEdt = passwordEdt;
    this.refreshIv = refreshIv;
    this.rootLl = rootLl;
    this.ssidEdt = ssidEdt;
    this.ssidListRv = ssidListRv;
    this.ssidLl = ssidLl;
    this.tipContentLl = tipContentLl;
    this.tipTv = tipTv;
    this.wifiTv = wifiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityConnectWifiV4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityConnectWifiV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters that suit it, while false keeps the
    // root detached. Attaching is then done by hand below, so bind always receives the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.device_activity_connect_wifi_v4, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityConnectWifiV4Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this block leaves id on
    // the first view not found. For example, if tip_tv is absent, nine lookups succeed, id holds
    // tip_tv, and the exception names it.
    missingId: {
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

      // The root is cast rather than looked up. If the layout's root is not a LinearLayout, this
      // throws ClassCastException before the remaining ids are checked.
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

      id = R.id.tip_content_ll;
      LinearLayout tipContentLl = rootView.findViewById(id);
      if (tipContentLl == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.wifi_tv;
      TextView wifiTv = rootView.findViewById(id);
      if (wifiTv == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so all arguments are non-null. Argument order
      // must match the constructor's parameters: views of the same type could be swapped and still
      // compile.
      return new DeviceActivityConnectWifiV4Binding((LinearLayout) rootView, connectDeviceBtn,
          eyeIv, inputSsidTv, passwordEdt, refreshIv, rootLl, ssidEdt, ssidListRv, ssidLl,
          tipContentLl, tipTv, wifiTv);
    }
    // getResourceName gives the full package:type/entry name, so a missing tip_tv yields a message
    // ending in ":id/tip_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
