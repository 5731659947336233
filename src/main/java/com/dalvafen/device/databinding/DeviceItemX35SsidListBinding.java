/*
 * Binds a RelativeLayout row from R.layout.device_item_x35_ssid_list: three ImageViews, one
 * TextView and the root. The inflate overloads create the view tree and hand it to bind. bind
 * looks up the four children by id in field order and builds an immutable holder, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceItemX35SsidListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView encryptIv;

  /**
   * Holds the root again under its layout id; bind casts rootView into it, so no child lookup
   * backs this field.
   */
  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final ImageView rssiIv;

  @NonNull
  public final TextView ssidTv;

  private DeviceItemX35SsidListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkIv, @NonNull ImageView encryptIv, @NonNull RelativeLayout itemRl,
      @NonNull ImageView rssiIv, @NonNull TextView ssidTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.encryptIv = encryptIv;
    this.itemRl = itemRl;
    this.rssiIv = rssiIv;
    this.ssidTv = ssidTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemX35SsidListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemX35SsidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params, and the view is attached afterwards only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_item_x35_ssid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemX35SsidListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so the error path always names the failing view.
    // Traced: with check_iv and encrypt_iv present and rssi_iv absent, the cast succeeds, the
    // rssi_iv lookup breaks, and the message names rssi_iv. A root that is not a RelativeLayout
    // throws ClassCastException at the cast instead.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.encrypt_iv;
      ImageView encryptIv = rootView.findViewById(id);
      if (encryptIv == null) {
        break missingId;
      }

      RelativeLayout itemRl = (RelativeLayout) rootView;

      id = R.id.rssi_iv;
      ImageView rssiIv = rootView.findViewById(id);
      if (rssiIv == null) {
        break missingId;
      }

      id = R.id.ssid_tv;
      TextView ssidTv = rootView.findViewById(id);
      if (ssidTv == null) {
        break missingId;
      }

      return new DeviceItemX35SsidListBinding((RelativeLayout) rootView, checkIv, encryptIv, itemRl,
          rssiIv, ssidTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
