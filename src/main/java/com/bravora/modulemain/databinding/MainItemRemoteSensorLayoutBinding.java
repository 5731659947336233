/*
 * Binds the views of the main_item_remote_sensor_layout layout: a RelativeLayout root and twelve
 * children. Four of those children are FrameLayouts, each looked up just before the ImageView of
 * the same direction. inflate builds the root, and bind looks up all twelve ids in field order; it
 * returns an instance or throws for the first id that is absent. No field points at the root
 * itself, so all twelve ids must exist under it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

/**
 * Each field is final and public, assigned once by the private constructor that only bind calls.
 */
public final class MainItemRemoteSensorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView displayPtzBgIv;

  @NonNull
  public final ImageView displayPtzBgTwoIv;

  @NonNull
  public final FrameLayout displayPtzDownFl;

  @NonNull
  public final ImageView displayPtzDownIv;

  @NonNull
  public final FrameLayout displayPtzLeftFl;

  @NonNull
  public final ImageView displayPtzLeftIv;

  @NonNull
  public final FrameLayout displayPtzRightFl;

  @NonNull
  public final ImageView displayPtzRightIv;

  /**
   * Declared as plain View, so bind accepts any view class with display_ptz_rocker_holder_iv
   * without a cast failure.
   */
  @NonNull
  public final View displayPtzRockerHolderIv;

  @NonNull
  public final ImageView displayPtzRockerIv;

  @NonNull
  public final FrameLayout displayPtzUpFl;

  @NonNull
  public final ImageView displayPtzUpIv;

  private MainItemRemoteSensorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView displayPtzBgIv, @NonNull ImageView displayPtzBgTwoIv,
      @NonNull FrameLayout displayPtzDownFl, @NonNull ImageView displayPtzDownIv,
      @NonNull FrameLayout displayPtzLeftFl, @NonNull ImageView displayPtzLeftIv,
      @NonNull FrameLayout displayPtzRightFl, @NonNull ImageView displayPtzRightIv,
      @NonNull View displayPtzRockerHolderIv, @NonNull ImageView displayPtzRockerIv,
      @NonNull FrameLayout displayPtzUpFl, @NonNull ImageView displayPtzUpIv) {
    this.rootView = rootView;
    this.displayPtzBgIv = displayPtzBgIv;
    this.displayPtzBgTwoIv = displayPtzBgTwoIv;
    this.displayPtzDownFl = displayPtzDownFl;
    this.displayPtzDownIv = displayPtzDownIv;
    this.displayPtzLeftFl = displayPtzLeftFl;
    this.displayPtzLeftIv = displayPtzLeftIv;
    this.displayPtzRightFl = displayPtzRightFl;
    this.displayPtzRightIv = displayPtzRightIv;
    this.displayPtzRockerHolderIv = displayPtzRockerHolderIv;
    this.displayPtzRockerIv = displayPtzRockerIv;
    this.displayPtzUpFl = displayPtzUpFl;
    this.displayPtzUpIv = displayPtzUpIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemRemoteSensorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemRemoteSensorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent, if non-null, only supplies layout params until the addView
    // below.
    View root = inflater.inflate(R.layout.main_item_remote_sensor_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemRemoteSensorLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each FrameLayout is checked right before its ImageView, for example display_ptz_down_fl and
    // then display_ptz_down_iv, so when both are absent the error names the FrameLayout.
    missingId: {
      id = R.id.display_ptz_bg_iv;
      ImageView displayPtzBgIv = rootView.findViewById(id);
      if (displayPtzBgIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_bg_two_iv;
      ImageView displayPtzBgTwoIv = rootView.findViewById(id);
      if (displayPtzBgTwoIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_down_fl;
      // The generic findViewById casts on assignment, so a view of another class with this id
      // throws ClassCastException instead of the missing-view error.
      FrameLayout displayPtzDownFl = rootView.findViewById(id);
      if (displayPtzDownFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_down_iv;
      ImageView displayPtzDownIv = rootView.findViewById(id);
      if (displayPtzDownIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_left_fl;
      FrameLayout displayPtzLeftFl = rootView.findViewById(id);
      if (displayPtzLeftFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_left_iv;
      ImageView displayPtzLeftIv = rootView.findViewById(id);
      if (displayPtzLeftIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_right_fl;
      FrameLayout displayPtzRightFl = rootView.findViewById(id);
      if (displayPtzRightFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_right_iv;
      ImageView displayPtzRightIv = rootView.findViewById(id);
      if (displayPtzRightIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_rocker_holder_iv;
      View displayPtzRockerHolderIv = rootView.findViewById(id);
      if (displayPtzRockerHolderIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_rocker_iv;
      ImageView displayPtzRockerIv = rootView.findViewById(id);
      if (displayPtzRockerIv == null) {
        break missingId;
      }

      id = R.id.display_ptz_up_fl;
      FrameLayout displayPtzUpFl = rootView.findViewById(id);
      if (displayPtzUpFl == null) {
        break missingId;
      }

      id = R.id.display_ptz_up_iv;
      ImageView displayPtzUpIv = rootView.findViewById(id);
      if (displayPtzUpIv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast throws if the layout's root
      // is not a RelativeLayout.
      return new MainItemRemoteSensorLayoutBinding((RelativeLayout) rootView, displayPtzBgIv,
          displayPtzBgTwoIv, displayPtzDownFl, displayPtzDownIv, displayPtzLeftFl, displayPtzLeftIv,
          displayPtzRightFl, displayPtzRightIv, displayPtzRockerHolderIv, displayPtzRockerIv,
          displayPtzUpFl, displayPtzUpIv);
    }
    // id holds the last id tried; for example, if display_ptz_up_iv is the only missing view, the
    // message names it, because every earlier lookup passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
