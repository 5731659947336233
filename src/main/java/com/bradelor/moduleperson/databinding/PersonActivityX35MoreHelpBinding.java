/*
 * Binds the five AppCompatTextView children of the person_activity_x35_more_help layout, whose
 * root must be a LinearLayout, to final fields. inflate builds the tree and passes it to bind.
 * bind looks up more_help_text_1 through more_help_text_5 in that order and throws naming the
 * first absent id, so a returned instance always has all five set.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonActivityX35MoreHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView moreHelpText1;

  @NonNull
  public final AppCompatTextView moreHelpText2;

  @NonNull
  public final AppCompatTextView moreHelpText3;

  @NonNull
  public final AppCompatTextView moreHelpText4;

  @NonNull
  public final AppCompatTextView moreHelpText5;

  /**
   * All five parameters share one type, so a swap in bind's call would compile but bind
   * moreHelpText2, for example, to the view with id more_help_text_3.
   */
  private PersonActivityX35MoreHelpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView moreHelpText1, @NonNull AppCompatTextView moreHelpText2,
      @NonNull AppCompatTextView moreHelpText3, @NonNull AppCompatTextView moreHelpText4,
      @NonNull AppCompatTextView moreHelpText5) {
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
  public static PersonActivityX35MoreHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container layout params, so the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityX35MoreHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_activity_x35_more_help, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityX35MoreHelpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Example: if only more_help_text_4 is absent, lookups 1 to 3 succeed, the fourth breaks out
    // to the throw, and the fifth is never checked.
    missingId: {
      id = R.id.more_help_text_1;
      AppCompatTextView moreHelpText1 = rootView.findViewById(id);
      if (moreHelpText1 == null) {
        break missingId;
      }

      id = R.id.more_help_text_2;
      AppCompatTextView moreHelpText2 = rootView.findViewById(id);
      if (moreHelpText2 == null) {
        break missingId;
      }

      id = R.id.more_help_text_3;
      AppCompatTextView moreHelpText3 = rootView.findViewById(id);
      if (moreHelpText3 == null) {
        break missingId;
      }

      id = R.id.more_help_text_4;
      AppCompatTextView moreHelpText4 = rootView.findViewById(id);
      if (moreHelpText4 == null) {
        break missingId;
      }

      id = R.id.more_help_text_5;
      AppCompatTextView moreHelpText5 = rootView.findViewById(id);
      if (moreHelpText5 == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout passes all five lookups
      // before failing with ClassCastException.
      return new PersonActivityX35MoreHelpBinding((LinearLayout) rootView, moreHelpText1,
          moreHelpText2, moreHelpText3, moreHelpText4, moreHelpText5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
