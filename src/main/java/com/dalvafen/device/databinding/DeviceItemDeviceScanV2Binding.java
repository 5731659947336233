/*
 * Binds the views of one inflated list-item layout to typed fields: two text views, an icon and
 * the root RelativeLayout. An instance comes from inflate, which inflates the layout and calls
 * bind on its root, or from bind on a view already inflated from this layout. bind fails fast if a
 * required child is missing.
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

public final class DeviceItemDeviceScanV2Binding implements ViewBinding {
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

  private DeviceItemDeviceScanV2Binding(@NonNull RelativeLayout rootView,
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
  public static DeviceItemDeviceScanV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemDeviceScanV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root, not the parent. The view is added by hand
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.device_item_device_scan_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemDeviceScanV2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last looked up, so breaking out on a null result reports the right
    // name below.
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

      // The root doubles as itemRl, so both fields refer to one object.
      RelativeLayout itemRl = (RelativeLayout) rootView;

      return new DeviceItemDeviceScanV2Binding((RelativeLayout) rootView, addBtn, contentTv, iconIv,
          itemRl);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
