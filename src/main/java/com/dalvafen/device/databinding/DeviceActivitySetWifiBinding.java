/*
 * Maps one layout's LinearLayout root and seven child views, including two EditTexts and a
 * JARecyclerView, to public non-null fields. Either inflate overload inflates the layout and
 * passes the root to bind; bind can also be called on an existing tree. bind builds the instance
 * only when all seven ids resolve, otherwise it throws with the first missing id.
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

public final class DeviceActivitySetWifiBinding implements ViewBinding {
  /**
   * Private and exposed by getRoot; its LinearLayout type is fixed by the cast in bind.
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

  @NonNull
  public final LinearLayout wifiListLl;

  @NonNull
  public final JARecyclerView wifiListRv;

  @NonNull
  public final TextView wifiNoticeTv;

  /**
   * Private; only bind calls it, after checking every argument for null.
   */
  private DeviceActivitySetWifiBinding(@NonNull LinearLayout rootView, @NonNull ImageView eyeIv,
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
  public static DeviceActivitySetWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySetWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; the parent, if any,
    // still provides layout params, and attaching is done manually, so attachToParent true with a
    // null parent is not allowed.
    View root = inflater.inflate(R.layout.device_activity_set_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySetWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are looked up in field order, eye_iv first and wifi_notice_tv last, with id set before
    // each findViewById. If everything up to title_tv is found but wifi_list_ll is absent, the
    // break leaves id at R.id.wifi_list_ll and the last two lookups are skipped.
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
      JARecyclerView wifiListRv = rootView.findViewById(id);
      if (wifiListRv == null) {
        break missingId;
      }

      id = R.id.wifi_notice_tv;
      TextView wifiNoticeTv = rootView.findViewById(id);
      if (wifiNoticeTv == null) {
        break missingId;
      }

      // Every local here is non-null; a root that is not a LinearLayout still throws
      // ClassCastException at the cast.
      return new DeviceActivitySetWifiBinding((LinearLayout) rootView, eyeIv, passwordEdt, ssidEdt,
          titleTv, wifiListLl, wifiListRv, wifiNoticeTv);
    }
    // The resource name, package:id/entry, goes into the NullPointerException message, so the
    // failure names the view, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
