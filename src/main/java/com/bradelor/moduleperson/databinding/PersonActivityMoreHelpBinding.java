/*
 * Gives typed access to the five TextViews of the layout person_activity_more_help, whose root is
 * a LinearLayout. The inflate overloads build the layout and hand its root to bind. bind finds
 * each text view by ID in a fixed order and passes them to the private constructor. If any of the
 * five is missing from the tree, bind throws instead of returning a partly filled binding.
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

public final class PersonActivityMoreHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreHelpText1;

  @NonNull
  public final TextView moreHelpText2;

  @NonNull
  public final TextView moreHelpText3;

  @NonNull
  public final TextView moreHelpText4;

  @NonNull
  public final TextView moreHelpText5;

  private PersonActivityMoreHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreHelpText1, @NonNull TextView moreHelpText2,
      @NonNull TextView moreHelpText3, @NonNull TextView moreHelpText4,
      @NonNull TextView moreHelpText5) {
    this.rootView = rootView;
    this.moreHelpText1 = moreHelpText1;
    this.moreHelpText2 = moreHelpText2;
    this.moreHelpText3 = moreHelpText3;
    this.moreHelpText4 = moreHelpText4;
    this.moreHelpText5 = moreHelpText5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityMoreHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityMoreHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the boolean is applied by hand below, and a non-null
    // parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.person_activity_more_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityMoreHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run from 1 to 5. If text 3 is missing, texts 1 and 2 were found, but the
      // exception names only more_help_text_3 and texts 4 and 5 are never checked.
      id = R.id.more_help_text_1;
      TextView moreHelpText1 = rootView.findViewById(id);
      if (moreHelpText1 == null) {
        break missingId;
      }

      id = R.id.more_help_text_2;
      TextView moreHelpText2 = rootView.findViewById(id);
      if (moreHelpText2 == null) {
        break missingId;
      }

      id = R.id.more_help_text_3;
      TextView moreHelpText3 = rootView.findViewById(id);
      if (moreHelpText3 == null) {
        break missingId;
      }

      id = R.id.more_help_text_4;
      TextView moreHelpText4 = rootView.findViewById(id);
      if (moreHelpText4 == null) {
        break missingId;
      }

      id = R.id.more_help_text_5;
      TextView moreHelpText5 = rootView.findViewById(id);
      if (moreHelpText5 == null) {
        break missingId;
      }

      // Requires rootView itself to be a LinearLayout, or the cast throws a ClassCastException.
      return new PersonActivityMoreHelpBinding((LinearLayout) rootView, moreHelpText1,
          moreHelpText2, moreHelpText3, moreHelpText4, moreHelpText5);
    }
    // Turns the ID of the failed lookup into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
