/*
 * Binds a main_item_poi_address tree whose LinearLayout root is also exposed as
 * addressSelectItemLl. The tree has three required children: address_tv, check_image_iv and
 * name_tv. inflate builds the tree and passes it to bind. bind searches for the children in that
 * order and throws NullPointerException with the resource name of the first one absent.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemPoiAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressSelectItemLl;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView checkImageIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Private, so instances come only from bind. rootView and addressSelectItemLl receive the same
   * object.
   */
  private MainItemPoiAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressSelectItemLl, @NonNull TextView addressTv,
      @NonNull ImageView checkImageIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.addressSelectItemLl = addressSelectItemLl;
    this.addressTv = addressTv;
    this.checkImageIv = checkImageIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemPoiAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPoiAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, so root is the inflated LinearLayout. Attaching by
    // hand afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_poi_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPoiAddressBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // No lookup here, so no break is possible. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout addressSelectItemLl = (LinearLayout) rootView;

      // Each lookup assigns id inside the call before its null test, which lets the code after the
      // block report the view that failed.
      TextView addressTv = (TextView) rootView.findViewById(id = R.id.address_tv);
      if (addressTv == null) {
        break missingId;
      }

      ImageView checkImageIv = (ImageView) rootView.findViewById(id = R.id.check_image_iv);
      if (checkImageIv == null) {
        break missingId;
      }

      TextView nameTv = (TextView) rootView.findViewById(id = R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      return new MainItemPoiAddressBinding((LinearLayout) rootView, addressSelectItemLl, addressTv,
          checkImageIv, nameTv);
    }
    // For example, if address_tv is present but check_image_iv is not, id holds
    // R.id.check_image_iv and name_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
