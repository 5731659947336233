/*
 * Wraps a loading-skeleton layout whose root is a NestedScrollView; rootView and rootLayout hold
 * that same view. Nothing is looked up by id, so bind fails only on a null or wrongly typed root.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class X35MainLayoutDevSettingLoadingSkeletonBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView rootLayout;

  private X35MainLayoutDevSettingLoadingSkeletonBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static X35MainLayoutDevSettingLoadingSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static X35MainLayoutDevSettingLoadingSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent here, so bind always receives the
    // scroll view itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.x35_main_layout_dev_setting_loading_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static X35MainLayoutDevSettingLoadingSkeletonBinding bind(@NonNull View rootView) {
    // The null check runs despite the @NonNull annotation and throws NullPointerException with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view; a root that is not a NestedScrollView throws ClassCastException
    // here.
    NestedScrollView rootLayout = (NestedScrollView) rootView;

    return new X35MainLayoutDevSettingLoadingSkeletonBinding((NestedScrollView) rootView,
        rootLayout);
  }
}
