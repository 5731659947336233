/*
 * Binds the main_iten_native_ad layout, whose only bound view is its FrameLayout root, exposed
 * both through getRoot and as nativeAdContainer. bind looks up no children, so its only failure
 * cases are a null root and a root that is not a FrameLayout.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItenNativeAdBinding implements ViewBinding {
  /**
   * nativeAdContainer is always this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeAdContainer;

  private MainItenNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeAdContainer) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItenNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItenNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root; attaching, when requested, happens
    // next.
    View root = inflater.inflate(R.layout.main_iten_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItenNativeAdBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check the binding would be built holding nulls
    // in fields marked NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout nativeAdContainer = (FrameLayout) rootView;

    return new MainItenNativeAdBinding((FrameLayout) rootView, nativeAdContainer);
  }
}
