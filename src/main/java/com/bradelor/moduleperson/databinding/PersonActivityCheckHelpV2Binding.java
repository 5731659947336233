/*
 * Binds the help-list layout, whose single bound child is a JARecyclerView, under a LinearLayout
 * root. bind looks up help_recyclerview and returns a binding only if that view exists and the
 * root is a LinearLayout; otherwise it throws.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonActivityCheckHelpV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the imported JARecyclerView class, so the view at help_recyclerview must be that
   * class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final JARecyclerView helpRecyclerview;

  private PersonActivityCheckHelpV2Binding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView helpRecyclerview) {
    this.rootView = rootView;
    this.helpRecyclerview = helpRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityCheckHelpV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityCheckHelpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_check_help_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityCheckHelpV2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.help_recyclerview;
      JARecyclerView helpRecyclerview = rootView.findViewById(id);
      if (helpRecyclerview == null) {
        break missingId;
      }

      return new PersonActivityCheckHelpV2Binding((LinearLayout) rootView, helpRecyclerview);
    }
    // Only reachable when help_recyclerview was not found, so id names that view in every case
    // that gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
