/*
 * Binds main_message_data_tab_x35, a LinearLayout root with two AppCompatTextView fields for day
 * and week and an AppCompatImageView named tabDot. Both inflate methods feed the inflated tree to
 * bind. bind looks up tab_day, tab_dot and tab_week in that order and constructs the binding only
 * once all three are found. A missing view ends binding with a NullPointerException naming the
 * first absent ID.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainMessageDataTabX35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tabDay;

  @NonNull
  public final AppCompatImageView tabDot;

  @NonNull
  public final AppCompatTextView tabWeek;

  private MainMessageDataTabX35Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tabDay, @NonNull AppCompatImageView tabDot,
      @NonNull AppCompatTextView tabWeek) {
    this.rootView = rootView;
    this.tabDay = tabDay;
    this.tabDot = tabDot;
    this.tabWeek = tabWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMessageDataTabX35Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMessageDataTabX35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching is a separate step so bind always gets the
    // layout root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.main_message_data_tab_x35, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMessageDataTabX35Binding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by resource name.
    int id;
    // With tab_day present but tab_dot missing, the break leaves id at R.id.tab_dot and the
    // exception names it, even if tab_week is missing too.
    missingId: {
      id = R.id.tab_day;
      AppCompatTextView tabDay = rootView.findViewById(id);
      if (tabDay == null) {
        break missingId;
      }

      id = R.id.tab_dot;
      AppCompatImageView tabDot = rootView.findViewById(id);
      if (tabDot == null) {
        break missingId;
      }

      id = R.id.tab_week;
      AppCompatTextView tabWeek = rootView.findViewById(id);
      if (tabWeek == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new MainMessageDataTabX35Binding((LinearLayout) rootView, tabDay, tabDot, tabWeek);
    }
    // Reached only through a break, so id holds the ID of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
