/*
 * Binds a loading skeleton layout and exposes only its root LinearLayout, with no child views.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

import java.util.Objects;

public final class X35MainIncludeItemDevSettingLoadingSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private X35MainIncludeItemDevSettingLoadingSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainIncludeItemDevSettingLoadingSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainIncludeItemDevSettingLoadingSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so passing attachToParent as true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.x35_main_include_item_dev_setting_loading_skeleton, parent, false);
    if (attachToParent) {
      // Adding happens only after inflation, so passing attachToParent as true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainIncludeItemDevSettingLoadingSkeletonBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // requireNonNull rejects a null view, and a root that is not a LinearLayout fails the cast.
    return new X35MainIncludeItemDevSettingLoadingSkeletonBinding((LinearLayout) rootView);
  }
}
