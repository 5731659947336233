/*
 * Binds a main_item_head_image tree whose root is itself the single MultiShapeView. No child
 * lookups are needed, so bind can fail only on a null root.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.MultiShapeView;
import com.bravora.modulemain.R;

public final class MainItemHeadImageBinding implements ViewBinding {
  @NonNull
  private final MultiShapeView rootView;

  @NonNull
  public final MultiShapeView personHeadSv;

  /**
   * Both arguments receive the same object from bind.
   */
  private MainItemHeadImageBinding(@NonNull MultiShapeView rootView,
      @NonNull MultiShapeView personHeadSv) {
    this.rootView = rootView;
    this.personHeadSv = personHeadSv;
  }

  @Override
  @NonNull
  public MultiShapeView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHeadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHeadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the MultiShapeView root rather than the parent. Adding
    // it by hand keeps the parent's layout params, and the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_head_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHeadImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // personHeadSv is the root itself. The cast throws ClassCastException if the layout's root is
    // another view type.
    MultiShapeView personHeadSv = (MultiShapeView) rootView;

    return new MainItemHeadImageBinding((MultiShapeView) rootView, personHeadSv);
  }
}
