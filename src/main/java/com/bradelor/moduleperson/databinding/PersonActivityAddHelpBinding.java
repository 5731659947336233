/*
 * Binds the three help text views of the add-help layout to final fields under a LinearLayout
 * root. Every inflation goes through bind, which checks add_help_text_1, then add_help_text_2,
 * then add_help_text_3, stopping at the first one missing. A returned instance therefore has all
 * three TextViews; otherwise a NullPointerException carries the missing view's resource name.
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

public final class PersonActivityAddHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addHelpText1;

  @NonNull
  public final TextView addHelpText2;

  @NonNull
  public final TextView addHelpText3;

  private PersonActivityAddHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addHelpText1, @NonNull TextView addHelpText2,
      @NonNull TextView addHelpText3) {
    this.rootView = rootView;
    this.addHelpText1 = addHelpText1;
    this.addHelpText2 = addHelpText2;
    this.addHelpText3 = addHelpText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityAddHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the caller receives a detached root and decides where
    // to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityAddHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_add_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityAddHelpBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // If both add_help_text_1 and add_help_text_3 are absent, only add_help_text_1 is reported,
    // since the block exits at the first failed check and id is never advanced past it.
    missingId: {
      id = R.id.add_help_text_1;
      TextView addHelpText1 = rootView.findViewById(id);
      if (addHelpText1 == null) {
        break missingId;
      }

      id = R.id.add_help_text_2;
      TextView addHelpText2 = rootView.findViewById(id);
      if (addHelpText2 == null) {
        break missingId;
      }

      id = R.id.add_help_text_3;
      TextView addHelpText3 = rootView.findViewById(id);
      if (addHelpText3 == null) {
        break missingId;
      }

      return new PersonActivityAddHelpBinding((LinearLayout) rootView, addHelpText1, addHelpText2,
          addHelpText3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
