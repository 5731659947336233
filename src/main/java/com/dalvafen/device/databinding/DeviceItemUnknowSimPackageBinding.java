/*
 * Wraps one inflated item layout in typed view references: the inflate overloads build the tree
 * from R.layout.device_item_unknow_sim_package and hand its root to bind, which finds three
 * TextView children by id and keeps them with the root. A caller either inflates through this
 * class or passes bind a root it already holds. Either way, a missing child ends in an exception
 * that names the missing id, so any binding that is returned has every field set.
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

public final class DeviceItemUnknowSimPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView packageDetailTv;

  @NonNull
  public final TextView packageNameTv;

  @NonNull
  public final TextView packagePriceTv;

  /**
   * Refers to the same LinearLayout object as rootView, since bind casts the root once for each of
   * the two fields; there is no separate child view here.
   */
  @NonNull
  public final LinearLayout packageRootLl;

  private DeviceItemUnknowSimPackageBinding(@NonNull LinearLayout rootView,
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
  public static DeviceItemUnknowSimPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until something adds the view with its own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemUnknowSimPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater uses parent only for layout params and bind can
    // finish its lookups before the view is attached; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.device_item_unknow_sim_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemUnknowSimPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks straight to the error path while id still holds that lookup's id: if
    // package_detail_tv is found but package_name_tv is not, the message ends with the resource
    // name of package_name_tv.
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

      LinearLayout packageRootLl = (LinearLayout) rootView;

      return new DeviceItemUnknowSimPackageBinding((LinearLayout) rootView, packageDetailTv,
          packageNameTv, packagePriceTv, packageRootLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
