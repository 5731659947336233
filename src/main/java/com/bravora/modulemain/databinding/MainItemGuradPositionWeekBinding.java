/*
 * Wraps a view tree inflated from main_item_gurad_position_week and holds its two required
 * children as final fields, so callers look them up only once. Both inflate overloads build the
 * tree and pass it to bind, and bind is also the entry point for a tree that already exists. bind
 * looks up item_view and then item_week_day, and it throws NullPointerException naming the first
 * id that is absent.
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

public final class MainItemGuradPositionWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemView;

  @NonNull
  public final TextView itemWeekDay;

  /**
   * Private, so bind is the only place an instance is made, and only after every required view has
   * been found.
   */
  private MainItemGuradPositionWeekBinding(@NonNull LinearLayout rootView, @NonNull View itemView,
      @NonNull TextView itemWeekDay) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.itemWeekDay = itemWeekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemGuradPositionWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemGuradPositionWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below so that root, not the parent, reaches bind. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_gurad_position_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemGuradPositionWeekBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      View itemView = rootView.findViewById(id = R.id.item_view);
      if (itemView == null) {
        break missingId;
      }

      TextView itemWeekDay = (TextView) rootView.findViewById(id = R.id.item_week_day);
      if (itemWeekDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MainItemGuradPositionWeekBinding((LinearLayout) rootView, itemView, itemWeekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
