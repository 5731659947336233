/*
 * Ties the common_utils_loading_animation_layout layout to typed references for a RelativeLayout
 * root, an image view and a text view. inflate creates the tree and delegates to bind, which finds
 * both children by id and throws, naming the first missing one.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonUtilsLoadingAnimationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null whenever an instance exists, because bind constructs an instance only after this view
   * has been found.
   */
  @NonNull
  public final ImageView animationIv;

  @NonNull
  public final TextView animationTv;

  private CommonUtilsLoadingAnimationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animationIv, @NonNull TextView animationTv) {
    this.rootView = rootView;
    this.animationIv = animationIv;
    this.animationTv = animationTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUtilsLoadingAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUtilsLoadingAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the inflated root, not the parent, is what gets
    // bound.
    View root = inflater.inflate(R.layout.common_utils_loading_animation_layout, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUtilsLoadingAnimationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so breaking out leaves id set to the missing view; the
    // return inside is the only success path.
    missingId: {
      id = R.id.animation_iv;
      ImageView animationIv = rootView.findViewById(id);
      if (animationIv == null) {
        break missingId;
      }

      id = R.id.animation_tv;
      TextView animationTv = rootView.findViewById(id);
      if (animationTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even though both
      // children were found.
      return new CommonUtilsLoadingAnimationLayoutBinding((RelativeLayout) rootView, animationIv,
          animationTv);
    }
    // Reached only on a failed lookup. If both ids are missing, animation_iv is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
