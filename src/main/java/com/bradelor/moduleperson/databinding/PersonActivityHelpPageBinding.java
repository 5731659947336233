/*
 * Gives typed access to the help page's single JARecyclerView inside a LinearLayout root. inflate
 * loads the layout and calls bind, which finds the view by id or throws a NullPointerException
 * naming that id.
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

/**
 * Use the {@link #inflate} or
 * {@link #bind} methods to instantiate a new instance of this generated binding directly.</p>
 */
public final class PersonActivityHelpPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JARecyclerView helpRecyclerview;

  private PersonActivityHelpPageBinding(@NonNull LinearLayout rootView,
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
  public static PersonActivityHelpPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityHelpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. When attachToParent is true the parent must
    // be non-null, since addView is called on it next.
    View root = inflater.inflate(R.layout.person_activity_help_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityHelpPageBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block either returns a binding or falls through with id
    // set to help_recyclerview for the message.
    missingId: {
      id = R.id.help_recyclerview;
      JARecyclerView helpRecyclerview = rootView.findViewById(id);
      if (helpRecyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new PersonActivityHelpPageBinding((LinearLayout) rootView, helpRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
