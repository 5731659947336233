/*
 * Binds the cloud_service_network_error_and_reload layout to final fields for an ImageView, a
 * Button, a TextView and the ConstraintLayout root. inflate builds the tree and passes its root to
 * bind; bind finds the three children by id and exposes the root under errorLayout as well as
 * through getRoot. A missing child makes bind throw with that child's resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class CloudServiceNetworkErrorAndReloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorIv;

  /**
   * Holds the same instance as rootView, so changing errorLayout, for example its visibility,
   * affects the whole inflated tree.
   */
  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final Button reloadBtn;

  @NonNull
  public final TextView tips;

  private CloudServiceNetworkErrorAndReloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorIv, @NonNull ConstraintLayout errorLayout,
      @NonNull Button reloadBtn, @NonNull TextView tips) {
    this.rootView = rootView;
    this.errorIv = errorIv;
    this.errorLayout = errorLayout;
    this.reloadBtn = reloadBtn;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudServiceNetworkErrorAndReloadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudServiceNetworkErrorAndReloadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as this layout's own top view, which bind then casts to ConstraintLayout;
    // attachment happens via addView only.
    View root = inflater.inflate(R.layout.cloud_service_network_error_and_reload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudServiceNetworkErrorAndReloadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.error_iv;
      ImageView errorIv = rootView.findViewById(id);
      if (errorIv == null) {
        break missingId;
      }

      // The root view itself is the error layout.
      ConstraintLayout errorLayout = (ConstraintLayout) rootView;

      // rootView has already been cast by now, so a root of another type throws ClassCastException
      // after error_iv is found and before reload_btn is looked up.
      id = R.id.reload_btn;
      Button reloadBtn = rootView.findViewById(id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      return new CloudServiceNetworkErrorAndReloadBinding((ConstraintLayout) rootView, errorIv,
          errorLayout, reloadBtn, tips);
    }
    // Reached only by break; id then holds R.id.error_iv, R.id.reload_btn or R.id.tips, whichever
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
