/*
 * Binds a main_item_package_content tree whose RelativeLayout root is also exposed as contentRl.
 * The tree has three required TextViews: flow_tv, package_tv and status_tv. inflate builds the
 * tree and passes it to bind. bind searches for the text views in that order and throws
 * NullPointerException with the resource name of the first one not found.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemPackageContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final TextView flowTv;

  @NonNull
  public final TextView packageTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Private, so only bind makes instances. rootView and contentRl are the same object.
   */
  private MainItemPackageContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentRl, @NonNull TextView flowTv, @NonNull TextView packageTv,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.flowTv = flowTv;
    this.packageTv = packageTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemPackageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemPackageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so root is the inflated RelativeLayout. Attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_package_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemPackageContentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      // No lookup is needed because the root is this view. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      RelativeLayout contentRl = (RelativeLayout) rootView;

      TextView flowTv = (TextView) rootView.findViewById(id = R.id.flow_tv);
      if (flowTv == null) {
        break missingId;
      }

      TextView packageTv = (TextView) rootView.findViewById(id = R.id.package_tv);
      if (packageTv == null) {
        break missingId;
      }

      TextView statusTv = (TextView) rootView.findViewById(id = R.id.status_tv);
      if (statusTv == null) {
        break missingId;
      }

      return new MainItemPackageContentBinding((RelativeLayout) rootView, contentRl, flowTv,
          packageTv, statusTv);
    }
    // id is the first missing id in the order flow_tv, package_tv, status_tv. If flow_tv is
    // absent, the other two are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
