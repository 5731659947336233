/*
 * Binds the device_activity_cloud_sim_pair_qr_code layout, holding two text views, two image views
 * and a nested LinearLayout as final fields. The inflate overloads create the tree and pass it to
 * bind. bind looks up children in a fixed order and either returns a full holder or throws naming
 * the first absent one.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

public final class DeviceActivityCloudSimPairQrCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the child fields all come from lookups beneath this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final LinearLayout selectLl;

  @NonNull
  public final TextView selectTv;

  private DeviceActivityCloudSimPairQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextTv, @NonNull ImageView qrCodeIv, @NonNull ImageView selectIv,
      @NonNull LinearLayout selectLl, @NonNull TextView selectTv) {
    this.rootView = rootView;
    this.nextTv = nextTv;
    this.qrCodeIv = qrCodeIv;
    this.selectIv = selectIv;
    this.selectLl = selectLl;
    this.selectTv = selectTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCloudSimPairQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCloudSimPairQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_cloud_sim_pair_qr_code, parent, false);
    // Passing true also needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCloudSimPairQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order, next_tv first. If next_tv and qr_code_iv are found but
    // select_iv is not, id still holds R.id.select_iv when the block is left, and the message
    // names that resource rather than a later one.
    missingId: {
      id = R.id.next_tv;
      TextView nextTv = rootView.findViewById(id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.qr_code_iv;
      ImageView qrCodeIv = rootView.findViewById(id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.select_ll;
      LinearLayout selectLl = rootView.findViewById(id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = rootView.findViewById(id);
      if (selectTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with ClassCastException, not with the missing-view exception.
      return new DeviceActivityCloudSimPairQrCodeBinding((LinearLayout) rootView, nextTv, qrCodeIv,
          selectIv, selectLl, selectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
