/*
 * Wraps the main_activity_base_single_layout layout, whose root is a LinearLayout; no child views
 * are looked up, so the binding holds only the root and exposes it through getRoot.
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

public final class MainActivityBaseSingleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MainActivityBaseSingleLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBaseSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBaseSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_base_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBaseSingleLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would catch a null root: a cast of null succeeds and the
    // constructor would store it. This check throws NullPointerException with the message rootView
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new MainActivityBaseSingleLayoutBinding((LinearLayout) rootView);
  }
}
