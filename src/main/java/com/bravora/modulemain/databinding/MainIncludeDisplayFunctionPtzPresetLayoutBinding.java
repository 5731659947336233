/*
 * Binds a layout of which only the FrameLayout root is referenced, exposing it both through
 * getRoot() and as displayFunctionPtzPresetFl. inflate builds the tree and calls bind, which does
 * no child lookups and so has no missing-view path. bind only rejects a null root and casts the
 * root to FrameLayout.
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

public final class MainIncludeDisplayFunctionPtzPresetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout displayFunctionPtzPresetFl;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private MainIncludeDisplayFunctionPtzPresetLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout displayFunctionPtzPresetFl) {
    this.rootView = rootView;
    this.displayFunctionPtzPresetFl = displayFunctionPtzPresetFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainIncludeDisplayFunctionPtzPresetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainIncludeDisplayFunctionPtzPresetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_include_display_function_ptz_preset_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainIncludeDisplayFunctionPtzPresetLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and a null would pass the cast below unchanged, so
    // without this check bind would return a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    FrameLayout displayFunctionPtzPresetFl = (FrameLayout) rootView;

    return new MainIncludeDisplayFunctionPtzPresetLayoutBinding((FrameLayout) rootView,
        displayFunctionPtzPresetFl);
  }
}
