/*
 * Binds the lenslinkage_screenshot_view layout, a LinearLayout root holding an ImageView and a
 * MaterialCardView. bind looks up both children by ID and builds the binding only if both exist;
 * otherwise it throws with the missing ID's name. The inflate overloads inflate the layout and
 * then call bind.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.bravora.modulemain.R;

public final class LenslinkageScreenshotViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView screenshotIv;

  @NonNull
  public final MaterialCardView screenshotLayout;

  private LenslinkageScreenshotViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView screenshotIv, @NonNull MaterialCardView screenshotLayout) {
    this.rootView = rootView;
    this.screenshotIv = screenshotIv;
    this.screenshotLayout = screenshotLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LenslinkageScreenshotViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LenslinkageScreenshotViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here. Attaching is deferred to the conditional
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.lenslinkage_screenshot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LenslinkageScreenshotViewBinding bind(@NonNull View rootView) {
    // The image is looked up before the card, so if both are missing, the exception names
    // screenshot_iv.
    int id;
    missingId: {
      id = R.id.screenshot_iv;
      ImageView screenshotIv = rootView.findViewById(id);
      if (screenshotIv == null) {
        break missingId;
      }

      id = R.id.screenshot_layout;
      MaterialCardView screenshotLayout = rootView.findViewById(id);
      if (screenshotLayout == null) {
        break missingId;
      }

      // After both lookups succeed, the root is cast to LinearLayout; any other root type throws a
      // ClassCastException.
      return new LenslinkageScreenshotViewBinding((LinearLayout) rootView, screenshotIv,
          screenshotLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
