/*
 * Binds the main_item_remote_sensor_layout_x35 layout, which needs only two ImageView children,
 * display_ptz_bg_iv and display_ptz_rocker_iv, under a RelativeLayout root. inflate builds the
 * root and passes it to bind. bind returns an instance when both ids resolve and otherwise throws
 * naming the first missing one.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemRemoteSensorLayoutX35Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView displayPtzBgIv;

  @NonNull
  public final ImageView displayPtzRockerIv;

  private MainItemRemoteSensorLayoutX35Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView displayPtzBgIv, @NonNull ImageView displayPtzRockerIv) {
    this.rootView = rootView;
    this.displayPtzBgIv = displayPtzBgIv;
    this.displayPtzRockerIv = displayPtzRockerIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemRemoteSensorLayoutX35Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemRemoteSensorLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_remote_sensor_layout_x35, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemRemoteSensorLayoutX35Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.display_ptz_bg_iv;
      ImageView displayPtzBgIv = rootView.findViewById(id);
      if (displayPtzBgIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_rocker_iv;
      ImageView displayPtzRockerIv = rootView.findViewById(id);
      if (displayPtzRockerIv == null) {
        break missingId;
      }

      // Both lookups passed here; casting the root throws ClassCastException if it is not a
      // RelativeLayout.
      return new MainItemRemoteSensorLayoutX35Binding((RelativeLayout) rootView, displayPtzBgIv,
          displayPtzRockerIv);
    }
    // If display_ptz_bg_iv is missing, id still holds it and display_ptz_rocker_iv is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
