/*
 * Holds the device_activity_cloud_sim_pair_qr_code_odm layout's root plus its two text views and
 * one image view. Either inflate overload builds the tree and delegates to bind. bind fails fast
 * with a NullPointerException naming the first required id it cannot find.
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

public final class DeviceActivityCloudSimPairQrCodeOdmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final ImageView qrCodeIv;

  private DeviceActivityCloudSimPairQrCodeOdmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeTv, @NonNull TextView guideTv, @NonNull ImageView qrCodeIv) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.guideTv = guideTv;
    this.qrCodeIv = qrCodeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCloudSimPairQrCodeOdmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCloudSimPairQrCodeOdmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params at inflation; attachment
    // happens after, so bind gets the root itself.
    View root = inflater.inflate(R.layout.device_activity_cloud_sim_pair_qr_code_odm, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCloudSimPairQrCodeOdmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks complete_tv, then guide_tv, then qr_code_iv. With only qr_code_iv absent, both
    // earlier lookups succeed, id is left at R.id.qr_code_iv, and that id is reported.
    missingId: {
      id = R.id.complete_tv;
      TextView completeTv = rootView.findViewById(id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = rootView.findViewById(id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.qr_code_iv;
      ImageView qrCodeIv = rootView.findViewById(id);
      if (qrCodeIv == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null, so no field of the new holder is
      // null.
      return new DeviceActivityCloudSimPairQrCodeOdmBinding((LinearLayout) rootView, completeTv,
          guideTv, qrCodeIv);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
