/*
 * Binds the views of the common_layout_load layout: a LinearLayout root holding a back image, a
 * title text and a progress bar. inflate builds the view tree from the layout resource and hands
 * it to bind, and bind can also be called on a tree that already exists. bind looks up each child
 * by id and stops at the first one that is absent. The final fields hold the views found in that
 * tree, so changes made through them show on screen.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonLayoutLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView commonTitleTv;

  @NonNull
  public final LinearLayout layoutLoad;

  @NonNull
  public final ProgressBar progress;

  private CommonLayoutLoadBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView commonTitleTv, @NonNull LinearLayout layoutLoad,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.back = back;
    this.commonTitleTv = commonTitleTv;
    this.layoutLoad = layoutLoad;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but the tree is never
    // attached here; it is attached below only when asked, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.common_layout_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.common_title_tv;
      TextView commonTitleTv = (TextView) rootView.findViewById(id);
      if (commonTitleTv == null) {
        break missingId;
      }

      // layoutLoad is the root itself, so it needs no lookup and can never be the missing view;
      // rootView must be a LinearLayout or this cast throws ClassCastException.
      LinearLayout layoutLoad = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new CommonLayoutLoadBinding((LinearLayout) rootView, back, commonTitleTv, layoutLoad,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
