/*
 * Binds the main_item_date_picker_day layout to typed fields. Either inflate method builds the
 * view tree and passes its root to bind, which checks that the point image and the day text exist
 * before it builds the object. Callers then read the views from the fields instead of searching
 * the tree again. No shared state exists beyond the final fields set once in the constructor.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemDatePickerDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root cast rather than from
   * an id lookup.
   */
  @NonNull
  public final FrameLayout itemBgFl;

  @NonNull
  public final ImageView itemDayPointIv;

  @NonNull
  public final TextView itemDayTv;

  private MainItemDatePickerDayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemBgFl, @NonNull ImageView itemDayPointIv,
      @NonNull TextView itemDayTv) {
    this.rootView = rootView;
    this.itemBgFl = itemBgFl;
    this.itemDayPointIv = itemDayPointIv;
    this.itemDayTv = itemDayTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static MainItemDatePickerDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemDatePickerDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the addView below, so the caller's flag decides it.
    View root = inflater.inflate(R.layout.main_item_date_picker_day, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemDatePickerDayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root itself serves as the background frame; a root of any other type fails here with a
      // ClassCastException before any lookup runs.
      FrameLayout itemBgFl = (FrameLayout) rootView;

      id = R.id.item_day_point_iv;
      ImageView itemDayPointIv = rootView.findViewById(id);
      if (itemDayPointIv == null) {
        break missingId;
      }

      id = R.id.item_day_tv;
      TextView itemDayTv = rootView.findViewById(id);
      if (itemDayTv == null) {
        break missingId;
      }

      return new MainItemDatePickerDayBinding((FrameLayout) rootView, itemBgFl, itemDayPointIv,
          itemDayTv);
    }
    // Only a break reaches this point, so id still holds the id whose lookup returned null: if the
    // point image is found but the text is not, this is R.id.item_day_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
