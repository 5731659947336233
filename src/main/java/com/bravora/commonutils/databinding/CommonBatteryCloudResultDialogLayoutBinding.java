/*
 * Wraps the layout common_battery_cloud_result_dialog_layout in a typed holder: either inflate
 * creates the view tree and hands it to bind, which looks up four required children by id and
 * stores them with the CardView root. A failed lookup ends bind with a NullPointerException naming
 * the missing resource, so callers get either a fully populated binding or an exception.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonBatteryCloudResultDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cloudPackageNameTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView receiveTv;

  @NonNull
  public final TextView tipTv;

  private CommonBatteryCloudResultDialogLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView cloudPackageNameTv, @NonNull ImageView imageIv,
      @NonNull TextView receiveTv, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.cloudPackageNameTv = cloudPackageNameTv;
    this.imageIv = imageIv;
    this.receiveTv = receiveTv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBatteryCloudResultDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBatteryCloudResultDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for that
    // parent type and still return the layout's own root; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.common_battery_cloud_result_dialog_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBatteryCloudResultDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the latest lookup, so breaking out of this block leaves the
    // failing id for the message below; lookups run in the order shown, so the first missing one
    // is reported.
    missingId: {
      id = R.id.cloud_package_name_tv;
      TextView cloudPackageNameTv = rootView.findViewById(id);
      if (cloudPackageNameTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.receive_tv;
      TextView receiveTv = rootView.findViewById(id);
      if (receiveTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView, otherwise it throws
      // ClassCastException.
      return new CommonBatteryCloudResultDialogLayoutBinding((CardView) rootView, cloudPackageNameTv,
          imageIv, receiveTv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
