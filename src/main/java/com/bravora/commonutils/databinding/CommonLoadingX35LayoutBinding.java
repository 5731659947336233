/*
 * Binds the common_loading_x35_layout layout: a LinearLayout root with a loading image and a
 * loading text. inflate builds the tree from the resource and calls bind. bind finds both children
 * by id and either returns a binding holding all three views or throws for the first id it can't
 * find.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonLoadingX35LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loadingIv;

  @NonNull
  public final TextView loadingTv;

  private CommonLoadingX35LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadingIv, @NonNull TextView loadingTv) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
    this.loadingTv = loadingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingX35LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingX35LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets suitable layout params, but the tree is attached only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_loading_x35_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingX35LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_iv;
      ImageView loadingIv = (ImageView) rootView.findViewById(id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = (TextView) rootView.findViewById(id);
      if (loadingTv == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast rather than looked up and must be a LinearLayout.
      return new CommonLoadingX35LayoutBinding((LinearLayout) rootView, loadingIv, loadingTv);
    }
    // id is the id of the failed lookup: loading_iv if that view was absent, otherwise loading_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
