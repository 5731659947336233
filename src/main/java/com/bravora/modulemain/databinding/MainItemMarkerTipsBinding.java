/*
 * Binds a main_item_marker_tips tree whose LinearLayout root is also exposed as
 * serviceProviderItemLl, with three required children. Those children are tips_distance_tv,
 * tips_go_detail_iv and tips_name_tv. inflate builds the tree and passes it to bind. bind searches
 * for the children in that order and throws NullPointerException naming the first one absent.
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

public final class MainItemMarkerTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout serviceProviderItemLl;

  @NonNull
  public final TextView tipsDistanceTv;

  @NonNull
  public final ImageView tipsGoDetailIv;

  @NonNull
  public final TextView tipsNameTv;

  /**
   * Private, so instances come only from bind. rootView and serviceProviderItemLl receive the same
   * object.
   */
  private MainItemMarkerTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout serviceProviderItemLl, @NonNull TextView tipsDistanceTv,
      @NonNull ImageView tipsGoDetailIv, @NonNull TextView tipsNameTv) {
    this.rootView = rootView;
    this.serviceProviderItemLl = serviceProviderItemLl;
    this.tipsDistanceTv = tipsDistanceTv;
    this.tipsGoDetailIv = tipsGoDetailIv;
    this.tipsNameTv = tipsNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMarkerTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMarkerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives matching layout params and returns the
    // root itself. The manual addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_marker_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMarkerTipsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, so this step cannot break out. It can
      // only throw ClassCastException for a root of another type.
      LinearLayout serviceProviderItemLl = (LinearLayout) rootView;

      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      TextView tipsDistanceTv = (TextView) rootView.findViewById(id = R.id.tips_distance_tv);
      if (tipsDistanceTv == null) {
        break missingId;
      }

      ImageView tipsGoDetailIv = (ImageView) rootView.findViewById(id = R.id.tips_go_detail_iv);
      if (tipsGoDetailIv == null) {
        break missingId;
      }

      TextView tipsNameTv = (TextView) rootView.findViewById(id = R.id.tips_name_tv);
      if (tipsNameTv == null) {
        break missingId;
      }

      return new MainItemMarkerTipsBinding((LinearLayout) rootView, serviceProviderItemLl,
          tipsDistanceTv, tipsGoDetailIv, tipsNameTv);
    }
    // For example, if only tips_name_tv is absent, the first two lookups succeed, and id holds
    // R.id.tips_name_tv when execution reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
