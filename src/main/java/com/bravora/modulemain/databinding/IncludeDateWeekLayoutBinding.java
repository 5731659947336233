/*
 * Wraps include_date_week_layout, whose LinearLayout root is also the only view exposed, as
 * dateLl. bind performs no lookups, so it fails only on a null root or a root that is not a
 * LinearLayout.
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

public final class IncludeDateWeekLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast rather than finding it by ID.
   */
  @NonNull
  public final LinearLayout dateLl;

  private IncludeDateWeekLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateLl) {
    this.rootView = rootView;
    this.dateLl = dateLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDateWeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDateWeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_date_week_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDateWeekLayoutBinding bind(@NonNull View rootView) {
    // Guards against null explicitly because, with no findViewById call, a null root would
    // otherwise pass the cast and reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout ll = (LinearLayout) rootView;

    return new IncludeDateWeekLayoutBinding((LinearLayout) rootView, ll);
  }
}
