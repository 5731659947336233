/*
 * Binds the layout device_activity_add_device_v2 to a LinearLayout root and four required
 * children: a TextView, two ImageViews and a JARecyclerView. The inflate overloads create the view
 * tree and pass it to bind. bind looks up each id in turn and either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivityAddDeviceV2Binding implements ViewBinding {
  /**
   * bind casts the supplied view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView addDeviceTv;

  public final ImageView loadingIv;

  public final JARecyclerView scanListRv;

  public final ImageView searchIv;

  private DeviceActivityAddDeviceV2Binding(LinearLayout rootView, TextView addDeviceTv,
      ImageView loadingIv, JARecyclerView scanListRv, ImageView searchIv) {
    this.rootView = rootView;
    this.addDeviceTv = addDeviceTv;
    this.loadingIv = loadingIv;
    this.scanListRv = scanListRv;
    this.searchIv = searchIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceActivityAddDeviceV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is never delegated to the inflater. With attachToParent true, the root is appended
   * by addView, so parent must then be non-null.
   */
  public static DeviceActivityAddDeviceV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_add_device_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceActivityAddDeviceV2Binding bind(View rootView) {
    int id;
    // A null result breaks out with id holding the failed id. For example, a missing scan_list_rv
    // leaves id at R.id.scan_list_rv, and search_iv is never looked up.
    missingId: {
      id = R.id.add_device_tv;
      TextView addDeviceTv = rootView.findViewById(id);
      if (addDeviceTv == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ImageView loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.scan_list_rv;
      JARecyclerView scanListRv = rootView.findViewById(id);
      if (scanListRv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      return new DeviceActivityAddDeviceV2Binding((LinearLayout) rootView, addDeviceTv, loadingIv,
          scanListRv, searchIv);
    }
    // Converts the failing id into its resource name, so the exception identifies the view by name
    // instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
