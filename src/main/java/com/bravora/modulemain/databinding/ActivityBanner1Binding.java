/*
 * View binding for the activity_banner1 layout, a FrameLayout root with two required ImageViews,
 * itemAdIv and ivBottomClose. inflate builds the view tree and bind checks both ids in order,
 * returning the binding only when both are found.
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

public final class ActivityBanner1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemAdIv;

  @NonNull
  public final ImageView ivBottomClose;

  private ActivityBanner1Binding(@NonNull FrameLayout rootView, @NonNull ImageView itemAdIv,
      @NonNull ImageView ivBottomClose) {
    this.rootView = rootView;
    this.itemAdIv = itemAdIv;
    this.ivBottomClose = ivBottomClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBanner1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBanner1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent supplies only layout params; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_banner1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBanner1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked in field order and the break stops at the first miss, so when both views are
    // absent the message names item_ad_iv, the one tried first.
    missingId: {
      id = R.id.item_ad_iv;
      ImageView itemAdIv = rootView.findViewById(id);
      if (itemAdIv == null) {
        break missingId;
      }

      id = R.id.iv_bottom_close;
      ImageView ivBottomClose = rootView.findViewById(id);
      if (ivBottomClose == null) {
        break missingId;
      }

      return new ActivityBanner1Binding((FrameLayout) rootView, itemAdIv, ivBottomClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
