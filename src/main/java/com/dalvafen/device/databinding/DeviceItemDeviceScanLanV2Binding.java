/*
 * Holds typed references to the views of one inflated list-item layout, so callers read them as
 * fields instead of making repeated findViewById calls. Both inflate overloads inflate the layout
 * and pass its root to bind. bind can also be called on a view that is already inflated, and it
 * throws unless every required child is found.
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

public final class DeviceItemDeviceScanLanV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final RelativeLayout itemRl;

  private DeviceItemDeviceScanLanV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView addBtn, @NonNull TextView contentTv, @NonNull ImageView iconIv,
      @NonNull RelativeLayout itemRl) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.itemRl = itemRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemDeviceScanLanV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDeviceScanLanV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of the parent, which is what bind
    // needs, while the parent still supplies layout params. Because attaching is done by hand, a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.device_item_device_scan_lan_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDeviceScanLanV2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing ID, so the exception names that
    // view.
    missingId: {
      id = R.id.add_btn;
      TextView addBtn = rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      // itemRl is the root itself, so it is the same object getRoot() returns; a root that is not
      // a RelativeLayout throws ClassCastException.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      return new DeviceItemDeviceScanLanV2Binding((RelativeLayout) rootView, addBtn, contentTv,
          iconIv, itemRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
