/*
 * Binds the common_layout_theme_load layout, a LinearLayout root with a back image and a progress
 * bar. inflate builds the tree from the resource and passes it to bind, which checks back and then
 * progress and throws, naming the first one that is absent.
 */
package com.bravora.commonutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.R;

public final class CommonLayoutThemeLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout layoutLoad;

  @NonNull
  public final ProgressBar progress;

  private CommonLayoutThemeLoadBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout layoutLoad, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.back = back;
    this.layoutLoad = layoutLoad;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutThemeLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutThemeLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the tree is attached below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_layout_theme_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutThemeLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // layoutLoad is the root, so it is not looked up and can't be missing; a root of any type
      // other than LinearLayout makes this cast throw ClassCastException.
      LinearLayout layoutLoad = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      return new CommonLayoutThemeLoadBinding((LinearLayout) rootView, back, layoutLoad, progress);
    }
    // For example, with back present but progress absent, id holds R.id.progress here and the
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
