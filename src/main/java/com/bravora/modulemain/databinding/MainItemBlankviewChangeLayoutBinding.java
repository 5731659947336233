/*
 * Wraps a layout with no required child views and holds only its ConstraintLayout root. inflate
 * builds it from R.layout.main_item_blankview_change_layout, and bind checks the root for null and
 * casts it.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemBlankviewChangeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainItemBlankviewChangeLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemBlankviewChangeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemBlankviewChangeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_blankview_change_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up there is no labelled block here. The only checks are the explicit
   * null test and the cast, which throws ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static MainItemBlankviewChangeLayoutBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView rather than
    // producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainItemBlankviewChangeLayoutBinding((ConstraintLayout) rootView);
  }
}
