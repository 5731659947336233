/*
 * Binds a day row whose RelativeLayout root holds a day TextView and a plain line View. bind is
 * the single place the children are resolved, reached from either inflate overload or called
 * directly on a view inflated elsewhere, and it stops with a NullPointerException naming the first
 * absent id.
 */
package com.bravora.modulemain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravora.modulemain.R;

public final class MainItemSettingPirScheduleDayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemDayRl;

  @NonNull
  public final TextView itemDayTv;

  @NonNull
  public final View itemLineV;

  private MainItemSettingPirScheduleDayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemDayRl, @NonNull TextView itemDayTv, @NonNull View itemLineV) {
    this.rootView = rootView;
    this.itemDayRl = itemDayRl;
    this.itemDayTv = itemDayTv;
    this.itemLineV = itemLineV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemSettingPirScheduleDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemSettingPirScheduleDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item_setting_pir_schedule_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemSettingPirScheduleDayLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // itemDayRl is the root itself rather than a child lookup, so it needs no id check and
      // refers to the same object as rootView; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      RelativeLayout itemDayRl = (RelativeLayout) rootView;

      id = R.id.item_day_tv;
      TextView itemDayTv = rootView.findViewById(id);
      if (itemDayTv == null) {
        break missingId;
      }

      id = R.id.item_line_v;
      View itemLineV = rootView.findViewById(id);
      if (itemLineV == null) {
        break missingId;
      }

      return new MainItemSettingPirScheduleDayLayoutBinding((RelativeLayout) rootView, itemDayRl,
          itemDayTv, itemLineV);
    }
    // getResourceName turns the stored int into a readable name such as package:id/item_line_v, so
    // if item_day_tv exists but item_line_v does not, the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
