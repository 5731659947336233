/*
 * Gives typed access to the person_activity_using_help layout, whose one looked-up view is a
 * JARecyclerView under a LinearLayout root. inflate builds the tree and always passes the root to
 * bind. bind throws, naming the ID, when that view is absent.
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

public final class PersonActivityUsingHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView usingHelpRecyclerview;

  /**
   * Private, so instances exist only after bind has found the recycler view.
   */
  private PersonActivityUsingHelpBinding(@NonNull LinearLayout rootView,
      @NonNull JARecyclerView usingHelpRecyclerview) {
    this.rootView = rootView;
    this.usingHelpRecyclerview = usingHelpRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityUsingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityUsingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's root; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.person_activity_using_help, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityUsingHelpBinding bind(@NonNull View rootView) {
    // Looks up the required view; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.using_help_recyclerview;
      JARecyclerView usingHelpRecyclerview = rootView.findViewById(id);
      if (usingHelpRecyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PersonActivityUsingHelpBinding((LinearLayout) rootView, usingHelpRecyclerview);
    }
    // Only one lookup can fail here, so the name is always that of using_help_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
