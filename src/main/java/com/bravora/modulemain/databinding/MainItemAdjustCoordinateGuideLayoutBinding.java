/*
 * Caches the views of the adjust-coordinate guide layout, whose root is a RelativeLayout. inflate
 * builds the tree from R.layout.main_item_adjust_coordinate_guide_layout and passes its root to
 * bind. bind looks up each of the seven required children once and, if one is absent, throws a
 * NullPointerException naming the first missing id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.ImageCuter;
import com.bravora.modulemain.R;

public final class MainItemAdjustCoordinateGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed only as View, so bind assigns it without a cast and accepts a view of any
   * class that has this id.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final ImageCuter guideIc;

  @NonNull
  public final ImageView guideScaleIv;

  @NonNull
  public final TextView guideScaleTv;

  @NonNull
  public final ImageView guideScrollIv;

  @NonNull
  public final TextView guideScrollTv;

  @NonNull
  public final LinearLayout scaleLl;

  private MainItemAdjustCoordinateGuideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerView, @NonNull ImageCuter guideIc, @NonNull ImageView guideScaleIv,
      @NonNull TextView guideScaleTv, @NonNull ImageView guideScrollIv,
      @NonNull TextView guideScrollTv, @NonNull LinearLayout scaleLl) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.guideIc = guideIc;
    this.guideScaleIv = guideScaleIv;
    this.guideScaleTv = guideScaleTv;
    this.guideScrollIv = guideScrollIv;
    this.guideScrollTv = guideScrollTv;
    this.scaleLl = scaleLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemAdjustCoordinateGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Root layout params come from parent, but attaching is done here with addView, so
   * attachToParent true with a null parent fails at that call.
   */
  @NonNull
  public static MainItemAdjustCoordinateGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_adjust_coordinate_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemAdjustCoordinateGuideLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves its id in "id" for the error message below.
    int id;
    // Each lookup's null check breaks out to the throw below, and only a full set of views reaches
    // the return.
    missingId: {
      id = R.id.center_view;
      View centerView = rootView.findViewById(id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.guide_ic;
      ImageCuter guideIc = (ImageCuter) rootView.findViewById(id);
      if (guideIc == null) {
        break missingId;
      }

      id = R.id.guide_scale_iv;
      ImageView guideScaleIv = (ImageView) rootView.findViewById(id);
      if (guideScaleIv == null) {
        break missingId;
      }

      id = R.id.guide_scale_tv;
      TextView guideScaleTv = (TextView) rootView.findViewById(id);
      if (guideScaleTv == null) {
        break missingId;
      }

      id = R.id.guide_scroll_iv;
      ImageView guideScrollIv = (ImageView) rootView.findViewById(id);
      if (guideScrollIv == null) {
        break missingId;
      }

      id = R.id.guide_scroll_tv;
      TextView guideScrollTv = (TextView) rootView.findViewById(id);
      if (guideScrollTv == null) {
        break missingId;
      }

      id = R.id.scale_ll;
      LinearLayout scaleLl = (LinearLayout) rootView.findViewById(id);
      if (scaleLl == null) {
        break missingId;
      }

      return new MainItemAdjustCoordinateGuideLayoutBinding((RelativeLayout) rootView, centerView,
          guideIc, guideScaleIv, guideScaleTv, guideScrollIv, guideScrollTv, scaleLl);
    }
    // id names the failing lookup, because each earlier assignment was followed by a passing
    // check. For example, it names guide_scroll_tv when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
