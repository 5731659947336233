/*
 * Wraps one inflated package-detail row: three TextViews for name, price and detail plus the row's
 * LinearLayout root. inflate creates the row and delegates to bind. bind resolves the three text
 * views by id and builds the binding, and a missing one ends in a NullPointerException naming it.
 */
package com.dalvafen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.device.R;

/**
 * Binding for x35_device_item_package_detail, one e-SIM package row. X35ESimPackageAdapter finds
 * the row views by id itself.
 */
public final class X35DeviceItemPackageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView packageDetailTv;

  @NonNull
  public final TextView packageNameTv;

  @NonNull
  public final TextView packagePriceTv;

  /**
   * Refers to the same view object as rootView, so getRoot() and this field both return the row
   * container.
   */
  @NonNull
  public final LinearLayout packageRootLl;

  private X35DeviceItemPackageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView packageDetailTv, @NonNull TextView packageNameTv,
      @NonNull TextView packagePriceTv, @NonNull LinearLayout packageRootLl) {
    this.rootView = rootView;
    this.packageDetailTv = packageDetailTv;
    this.packageNameTv = packageNameTv;
    this.packagePriceTv = packagePriceTv;
    this.packageRootLl = packageRootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35DeviceItemPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35DeviceItemPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the row get layout params from it. The row is
    // added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.x35_device_item_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35DeviceItemPackageDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.package_detail_tv;
      TextView packageDetailTv = rootView.findViewById(id);
      if (packageDetailTv == null) {
        break missingId;
      }

      id = R.id.package_name_tv;
      TextView packageNameTv = rootView.findViewById(id);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.package_price_tv;
      TextView packagePriceTv = rootView.findViewById(id);
      if (packagePriceTv == null) {
        break missingId;
      }

      // The row root needs no lookup and cannot be missing; it is the root view itself, cast to
      // LinearLayout.
      LinearLayout packageRootLl = (LinearLayout) rootView;

      return new X35DeviceItemPackageDetailBinding((LinearLayout) rootView, packageDetailTv,
          packageNameTv, packagePriceTv, packageRootLl);
    }
    // Only the three text view lookups can break out, so id is one of their ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
