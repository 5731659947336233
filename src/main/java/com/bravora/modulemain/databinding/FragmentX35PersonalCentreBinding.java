/*
 * Wraps the fragment_x35_personal_centre layout, whose root is itself the JARecyclerView and the
 * only view it exposes. inflate passes the root to bind, which does no ID lookups and so cannot
 * fail because a view is missing.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class FragmentX35PersonalCentreBinding implements ViewBinding {
  @NonNull
  private final JARecyclerView rootView;

  /**
   * Same instance as rootView: bind fills both from the root, so no separate child view with its
   * own ID is involved.
   */
  @NonNull
  public final JARecyclerView contentRv;

  private FragmentX35PersonalCentreBinding(@NonNull JARecyclerView rootView,
      @NonNull JARecyclerView contentRv) {
    this.rootView = rootView;
    this.contentRv = contentRv;
  }

  @Override
  @NonNull
  public JARecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentX35PersonalCentreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentX35PersonalCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_x35_personal_centre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentX35PersonalCentreBinding bind(@NonNull View rootView) {
    // An explicit null guard is needed because no findViewById call dereferences the root first.
    // Without it, a null root would pass the cast and reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    JARecyclerView rv = (JARecyclerView) rootView;

    return new FragmentX35PersonalCentreBinding((JARecyclerView) rootView, rv);
  }
}
