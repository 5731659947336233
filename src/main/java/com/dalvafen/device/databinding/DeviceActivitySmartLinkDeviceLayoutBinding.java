/*
 * Binds a LinearLayout root to a JARecyclerView and a ProgressBar held in public non-null fields.
 * Both inflate overloads inflate the layout and pass its root to bind, which either finds both ids
 * and builds the instance or throws naming the missing one.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class DeviceActivitySmartLinkDeviceLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the cast in bind makes it a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView deviceListRv;

  @NonNull
  public final ProgressBar loadingIv;

  private DeviceActivitySmartLinkDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView deviceListRv, @NonNull ProgressBar loadingIv) {
    this.rootView = rootView;
    this.deviceListRv = deviceListRv;
    this.loadingIv = loadingIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivitySmartLinkDeviceLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivitySmartLinkDeviceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than the parent, while the
    // parent still gives layout params; a true attachToParent adds it by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.device_activity_smart_link_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivitySmartLinkDeviceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only two lookups, the outcomes are: both found, an instance is returned; device_list_rv
    // missing, id stays R.id.device_list_rv and loading_iv is not searched; only loading_iv
    // missing, id is R.id.loading_iv.
    missingId: {
      id = R.id.device_list_rv;
      JARecyclerView deviceListRv = rootView.findViewById(id);
      if (deviceListRv == null) {
        break missingId;
      }

      id = R.id.loading_iv;
      ProgressBar loadingIv = rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      // Both views are non-null here; the cast still throws ClassCastException if the root is not
      // a LinearLayout.
      return new DeviceActivitySmartLinkDeviceLayoutBinding((LinearLayout) rootView, deviceListRv,
          loadingIv);
    }
    // The full resource name, package:id/entry, goes into the message so the thrown
    // NullPointerException names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
