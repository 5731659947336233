/*
 * Binds the activity_show_demo_center layout, a LinearLayout root with one JARecyclerView, to the
 * final field recyclerView; inflate creates the tree and bind checks the child.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public final class ActivityShowDemoCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView recyclerView;

  private ActivityShowDemoCenterBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowDemoCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowDemoCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_demo_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowDemoCenterBinding bind(@NonNull View rootView) {
    // The lookup covers rootView itself and its descendants; a null result throws a
    // NullPointerException naming recycler_view.
    int id = R.id.recycler_view;
    JARecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes a LinearLayout root and throws ClassCastException otherwise; the
    // constructor is private, so this is the only place instances are made.
    return new ActivityShowDemoCenterBinding((LinearLayout) rootView, recyclerView);
  }
}
