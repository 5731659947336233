/*
 * Gives typed access to six TextViews of the main_activity_cordon_help_layout layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind. bind looks up cordon_help_text_1 through
 * cordon_help_text_6 in that order and passes them to the private constructor. If any is absent,
 * it throws NullPointerException naming the first missing id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainActivityCordonHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cordonHelpText1;

  @NonNull
  public final TextView cordonHelpText2;

  @NonNull
  public final TextView cordonHelpText3;

  @NonNull
  public final TextView cordonHelpText4;

  @NonNull
  public final TextView cordonHelpText5;

  @NonNull
  public final TextView cordonHelpText6;

  /**
   * Private, so instances come only from bind. Parameters run from text 1 to text 6, matching the
   * field order.
   */
  private MainActivityCordonHelpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cordonHelpText1, @NonNull TextView cordonHelpText2,
      @NonNull TextView cordonHelpText3, @NonNull TextView cordonHelpText4,
      @NonNull TextView cordonHelpText5, @NonNull TextView cordonHelpText6) {
    this.rootView = rootView;
    this.cordonHelpText1 = cordonHelpText1;
    this.cordonHelpText2 = cordonHelpText2;
    this.cordonHelpText3 = cordonHelpText3;
    this.cordonHelpText4 = cordonHelpText4;
    this.cordonHelpText5 = cordonHelpText5;
    this.cordonHelpText6 = cordonHelpText6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityCordonHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityCordonHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching is left to addView
    // below, so it happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.main_activity_cordon_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityCordonHelpLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id holds its resource id.
    int id;missingId: {
      // Checked in numeric order. If texts 3 and 5 are both missing, the exception names
      // cordon_help_text_3.
      id = R.id.cordon_help_text_1;
      TextView cordonHelpText1 = rootView.findViewById(id);
      if (cordonHelpText1 == null) {
        break missingId;
      }

      id = R.id.cordon_help_text_2;
      TextView cordonHelpText2 = rootView.findViewById(id);
      if (cordonHelpText2 == null) {
        break missingId;
      }

      id = R.id.cordon_help_text_3;
      TextView cordonHelpText3 = rootView.findViewById(id);
      if (cordonHelpText3 == null) {
        break missingId;
      }

      id = R.id.cordon_help_text_4;
      TextView cordonHelpText4 = rootView.findViewById(id);
      if (cordonHelpText4 == null) {
        break missingId;
      }

      id = R.id.cordon_help_text_5;
      TextView cordonHelpText5 = rootView.findViewById(id);
      if (cordonHelpText5 == null) {
        break missingId;
      }

      id = R.id.cordon_help_text_6;
      TextView cordonHelpText6 = rootView.findViewById(id);
      if (cordonHelpText6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new MainActivityCordonHelpLayoutBinding((LinearLayout) rootView, cordonHelpText1,
          cordonHelpText2, cordonHelpText3, cordonHelpText4, cordonHelpText5, cordonHelpText6);
    }
    // id still holds the id whose lookup returned null. getResourceName converts it to its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
