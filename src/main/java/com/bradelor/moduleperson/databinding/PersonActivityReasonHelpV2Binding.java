/*
 * Gives typed access to the person_activity_reason_help_v2 layout: a text view and a
 * JARecyclerView, kept beside the LinearLayout root. inflate creates the tree and always hands its
 * root to bind. bind fails at once, naming the first required view it cannot find.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bravora.commonutils.weight.JARecyclerView;

public final class PersonActivityReasonHelpV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpApTv;

  @NonNull
  public final JARecyclerView helpRecyclerview;

  /**
   * Private, so the only way to get an instance is bind, after both views have been found.
   */
  private PersonActivityReasonHelpV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView helpApTv, @NonNull JARecyclerView helpRecyclerview) {
    this.rootView = rootView;
    this.helpApTv = helpApTv;
    this.helpRecyclerview = helpRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityReasonHelpV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityReasonHelpV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout's root; parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.person_activity_reason_help_v2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityReasonHelpV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.help_ap_tv;
      TextView helpApTv = rootView.findViewById(id);
      if (helpApTv == null) {
        break missingId;
      }

      id = R.id.help_recyclerview;
      JARecyclerView helpRecyclerview = rootView.findViewById(id);
      if (helpRecyclerview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new PersonActivityReasonHelpV2Binding((LinearLayout) rootView, helpApTv,
          helpRecyclerview);
    }
    // The lookups run in order, so if both views are absent only help_ap_tv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
