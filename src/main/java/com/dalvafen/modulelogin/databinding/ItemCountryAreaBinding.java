/*
 * Binds item_country_area, a ConstraintLayout holding two TextViews, to typed fields. Inflating
 * goes through the same bind path as binding an existing root, so a returned instance always has
 * both text views set.
 */
package com.dalvafen.modulelogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.modulelogin.R;

public final class ItemCountryAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countryTv;

  @NonNull
  public final TextView countryValueTv;

  private ItemCountryAreaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView countryTv,
      @NonNull TextView countryValueTv) {
    this.rootView = rootView;
    this.countryTv = countryTv;
    this.countryValueTv = countryValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_country_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryAreaBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If country_tv is found but country_value_tv is not, the
    // break leaves id at R.id.country_value_tv.
    missingId: {
      id = R.id.country_tv;
      TextView countryTv = rootView.findViewById(id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.country_value_tv;
      TextView countryValueTv = rootView.findViewById(id);
      if (countryValueTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCountryAreaBinding((ConstraintLayout) rootView, countryTv, countryValueTv);
    }
    // The leftover id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
