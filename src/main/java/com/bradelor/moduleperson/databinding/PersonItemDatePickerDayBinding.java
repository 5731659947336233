/*
 * Binds the day cell layout of a date picker, whose FrameLayout root also serves as the background
 * view and holds a point image and a day text. Inflation through either inflate overload ends in
 * bind. bind resolves the two children by id and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.bradelor.moduleperson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;

public final class PersonItemDatePickerDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemBgFl;

  @NonNull
  public final ImageView itemDayPointIv;

  @NonNull
  public final TextView itemDayTv;

  private PersonItemDatePickerDayBinding(@NonNull FrameLayout rootView,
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

  @NonNull
  public static PersonItemDatePickerDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemDatePickerDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs.
    // Attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.person_item_date_picker_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemDatePickerDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The background field is the root itself, so rootView and itemBgFl refer to the same
      // FrameLayout. This cast runs before any lookup, so a root of another type fails with
      // ClassCastException first.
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

      // The root is passed twice, once as the root and once as the background view.
      return new PersonItemDatePickerDayBinding(itemBgFl, itemBgFl, itemDayPointIv, itemDayTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
