/*
 * Binds a main_item_lenslinkage_sensor_layout_x35 tree with a FrameLayout root and four required
 * ImageViews: ptz_down_iv, ptz_left_iv, ptz_right_iv and ptz_up_iv. inflate builds the tree and
 * passes it to bind, which searches for the four ids in that fixed order. It stops at the first
 * miss and throws NullPointerException with that view's resource name.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemLenslinkageSensorLayoutX35Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ptzDownIv;

  @NonNull
  public final ImageView ptzLeftIv;

  @NonNull
  public final ImageView ptzRightIv;

  @NonNull
  public final ImageView ptzUpIv;

  /**
   * Private, so only bind creates instances, and only once all four views have been found.
   */
  private MainItemLenslinkageSensorLayoutX35Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ptzDownIv, @NonNull ImageView ptzLeftIv, @NonNull ImageView ptzRightIv,
      @NonNull ImageView ptzUpIv) {
    this.rootView = rootView;
    this.ptzDownIv = ptzDownIv;
    this.ptzLeftIv = ptzLeftIv;
    this.ptzRightIv = ptzRightIv;
    this.ptzUpIv = ptzUpIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemLenslinkageSensorLayoutX35Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemLenslinkageSensorLayoutX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching afterwards keeps the return value as the
    // FrameLayout root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_lenslinkage_sensor_layout_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemLenslinkageSensorLayoutX35Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // The search order decides which id is reported. For example, if ptz_left_iv and ptz_up_iv are
    // both missing, the break happens with id set to R.id.ptz_left_iv, and the later two lookups
    // never run.
    missingId: {
      ImageView ptzDownIv = (ImageView) rootView.findViewById(id = R.id.ptz_down_iv);
      if (ptzDownIv == null) {
        break missingId;
      }

      ImageView ptzLeftIv = (ImageView) rootView.findViewById(id = R.id.ptz_left_iv);
      if (ptzLeftIv == null) {
        break missingId;
      }

      ImageView ptzRightIv = (ImageView) rootView.findViewById(id = R.id.ptz_right_iv);
      if (ptzRightIv == null) {
        break missingId;
      }

      ImageView ptzUpIv = (ImageView) rootView.findViewById(id = R.id.ptz_up_iv);
      if (ptzUpIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new MainItemLenslinkageSensorLayoutX35Binding((FrameLayout) rootView, ptzDownIv,
          ptzLeftIv, ptzRightIv, ptzUpIv);
    }
    // id is always assigned here, because every break follows an assignment inside findViewById's
    // argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
